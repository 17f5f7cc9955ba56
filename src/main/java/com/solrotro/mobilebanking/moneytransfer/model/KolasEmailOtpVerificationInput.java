package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasEmailOtpVerificationInput extends BaseGsonInput {

	public String sign;

	public String encfield;

	public void setSign(String p0) {
		this.sign = p0;
	}

	public void setEncfield(String p0) {
		this.encfield = p0;
	}

}
