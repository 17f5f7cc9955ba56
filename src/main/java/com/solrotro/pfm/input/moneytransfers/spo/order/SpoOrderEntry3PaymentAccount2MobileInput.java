package com.solrotro.pfm.input.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonInput;

public class SpoOrderEntry3PaymentAccount2MobileInput extends BaseGsonInput {

	public String account1;

	public String card1;

}
