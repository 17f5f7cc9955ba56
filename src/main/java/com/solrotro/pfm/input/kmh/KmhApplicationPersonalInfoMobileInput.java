package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class KmhApplicationPersonalInfoMobileInput extends BaseGsonInput {

	public BigDecimal monthlySalaryIncome;

	public boolean otherIncomeOptionSelected;

	public BigDecimal personalCompanyIncome;

	public BigDecimal companyPartnershipIncome;

	public BigDecimal farmingIncome;

	public String workingType;

	public String jobType;

	public boolean personalCustomer;

}
