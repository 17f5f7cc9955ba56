package com.solrotro.output.offers;

import com.solrotro.android.bean.BaseGsonOutput;

public class OfferSendEmailOkMobileOutput extends BaseGsonOutput {

	public String message;

}
