package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class SalaryAgreementEntryMobileOutput extends BaseGsonOutput {

	public String selectedSalaryAgreementType;

	public String branchNum;

	public String branchName;

	public String cityList;

	public String sectorName;

	public List<String> sectorList;

	public BigDecimal selectedSector;

	public List<String> bankList;

	public BigDecimal selectedBank;

}
