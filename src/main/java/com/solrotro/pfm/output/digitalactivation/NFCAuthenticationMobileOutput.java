package com.solrotro.pfm.output.digitalactivation;

import com.solrotro.android.bean.BaseGsonOutput;

public class NFCAuthenticationMobileOutput extends BaseGsonOutput {

	public String message;

	public String screenCode;

}
