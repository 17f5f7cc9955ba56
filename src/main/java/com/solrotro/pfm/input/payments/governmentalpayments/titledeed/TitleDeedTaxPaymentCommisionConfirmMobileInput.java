package com.solrotro.pfm.input.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonInput;

public class TitleDeedTaxPaymentCommisionConfirmMobileInput extends BaseGsonInput {

	public String commissionAccountItemValue;

	public String commissionCardItemValue;

}
