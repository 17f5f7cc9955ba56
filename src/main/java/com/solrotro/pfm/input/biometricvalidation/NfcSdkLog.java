package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class NfcSdkLog extends BaseGsonOutput {

	public String message;

	public void setMessage(String p0) {
		this.message = p0;
	}

}
