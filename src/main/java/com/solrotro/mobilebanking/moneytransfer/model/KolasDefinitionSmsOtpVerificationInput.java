package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasDefinitionSmsOtpVerificationInput extends BaseGsonInput {
	public String sign;

	public void setSign(String p0) {
		this.sign = p0;
	}


	public String encfield;

	public void setEncfield(String p0) {
		this.encfield = p0;
	}

}
