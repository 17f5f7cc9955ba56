package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class SalaryAgreementEntryMobileOutput extends BaseGsonOutput {

	public String selectedSalaryAgreementType;

	public BigDecimal branchNum;

	public String branchName;

	public List<CityMobileOutput> cityList;

	public String sectorName;

	public List<String> sectorList;

	public BigDecimal selectedSector;

	public List<String> bankList;

	public BigDecimal selectedBank;

}
