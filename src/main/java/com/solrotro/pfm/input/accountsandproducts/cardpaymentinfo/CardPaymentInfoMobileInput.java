package com.solrotro.pfm.input.accountsandproducts.cardpaymentinfo;

import com.solrotro.android.bean.BaseGsonInput;

public class CardPaymentInfoMobileInput extends BaseGsonInput {

	public String card;

}
