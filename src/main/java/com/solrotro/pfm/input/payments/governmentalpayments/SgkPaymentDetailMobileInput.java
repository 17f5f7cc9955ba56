package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkPaymentDetailMobileInput extends BaseGsonInput {

	public String premiumDebt;

}
