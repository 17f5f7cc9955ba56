package com.solrotro.output.offers;

import com.solrotro.android.bean.BaseGsonOutput;

public class OfferSendSMSMobileOutput extends BaseGsonOutput {

	public String message;

}
