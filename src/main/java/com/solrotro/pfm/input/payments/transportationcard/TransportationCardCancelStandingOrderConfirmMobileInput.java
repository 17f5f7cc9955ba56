package com.solrotro.pfm.input.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonInput;

public class TransportationCardCancelStandingOrderConfirmMobileInput extends BaseGsonInput {

	public String recordedCard;

}
