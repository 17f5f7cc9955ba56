package com.solrotro.pfm.output.digitalonboarding;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalOnboardingNfcSessionMobileOutput extends BaseGsonOutput {

	public boolean authenticationOk;

	public String screenCode;

	public String errorMessage;

}
