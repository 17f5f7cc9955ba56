package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkPaymentCommissionMobileInput extends BaseGsonInput {

	public String commAccount;

}
