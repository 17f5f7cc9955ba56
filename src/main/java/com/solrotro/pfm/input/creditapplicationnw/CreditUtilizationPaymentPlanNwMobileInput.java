package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationPaymentPlanNwMobileInput extends BaseGsonInput {

	public String firstInstallmentDate;

	public boolean withDiscountedIntRate;

}
