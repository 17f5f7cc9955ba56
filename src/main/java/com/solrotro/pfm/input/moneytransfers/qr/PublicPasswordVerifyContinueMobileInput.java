package com.solrotro.pfm.input.moneytransfers.qr;

import com.solrotro.android.bean.BaseGsonInput;

public class PublicPasswordVerifyContinueMobileInput extends BaseGsonInput {

	public String otp;

	public String challenge;

	public String account;

}
