package com.solrotro.pfm.output.digitalonboarding;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalOnboardingNfcSessionMobileOutput extends BaseGsonOutput {

	public String authenticationOk;

	public String screenCode;

	public String errorMessage;

}
