package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryAgreementEntryMobileOutput extends BaseGsonOutput {

	public String selectedSalaryAgreementType;

	public String branchNum;

	public String branchName;

	public String cityList;

	public String sectorName;

	public String sectorList;

	public String selectedSector;

	public String bankList;

	public String selectedBank;

}
