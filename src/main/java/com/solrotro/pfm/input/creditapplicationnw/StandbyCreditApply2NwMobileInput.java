package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class StandbyCreditApply2NwMobileInput extends BaseGsonInput {

	public BigDecimal income;

	public boolean otherIncomeOptionSelected;

	public BigDecimal personalIncome;

	public BigDecimal corporateIncome;

	public BigDecimal firmIncome;

	public String workingType;

	public String job;

	public boolean smeCustomer;

	public BigDecimal directionNum;

	public BigDecimal applId;

	public String creditType;

	public String creditUsagePurpose;

	public String pricingInstanceId;

	public String completionRecordOwnerType;

}
