package com.solrotro.input.offers;

import com.solrotro.android.bean.BaseGsonInput;

public class OfferSendEmailOkMobileInput extends BaseGsonInput {

	public String emailAddress;

}
