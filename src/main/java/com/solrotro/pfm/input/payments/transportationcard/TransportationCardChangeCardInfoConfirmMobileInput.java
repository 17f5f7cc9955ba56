package com.solrotro.pfm.input.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonInput;

public class TransportationCardChangeCardInfoConfirmMobileInput extends BaseGsonInput {

	public String cardNumber;

	public String recordName;

}
