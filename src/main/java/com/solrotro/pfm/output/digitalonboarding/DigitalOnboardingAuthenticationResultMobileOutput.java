package com.solrotro.pfm.output.digitalonboarding;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalOnboardingAuthenticationResultMobileOutput extends BaseGsonOutput {

	public boolean authenticationOk;

	public String message;

	public String screenCode;

}
