package com.solrotro.pfm.input.payments.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDebtPaymentGetAccountsMobileInput extends BaseGsonInput {

	public String paymentType;

}
