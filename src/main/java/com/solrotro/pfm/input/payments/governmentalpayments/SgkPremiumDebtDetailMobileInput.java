package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkPremiumDebtDetailMobileInput extends BaseGsonInput {

	public String premiumDebt;

}
