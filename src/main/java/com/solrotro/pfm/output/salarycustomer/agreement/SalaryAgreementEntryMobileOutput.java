package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.solrotro.pfm.output.common.ComboOutputData;

public class SalaryAgreementEntryMobileOutput extends BaseGsonOutput {

	public String selectedSalaryAgreementType;

	public BigDecimal branchNum;

	public String branchName;

	public List<CityMobileOutput> cityList;

	public String sectorName;

	public ArrayList<ComboOutputData> sectorList;

	public BigDecimal selectedSector;

	public ArrayList<ComboOutputData> bankList;

	public BigDecimal selectedBank;

}
