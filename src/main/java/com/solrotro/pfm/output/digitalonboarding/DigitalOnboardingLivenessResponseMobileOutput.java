package com.solrotro.pfm.output.digitalonboarding;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalOnboardingLivenessResponseMobileOutput extends BaseGsonOutput {

	public String capturedFrame;

	public String screenCode;

	public boolean scoreValid;

	public boolean isScoreValid() {
		return scoreValid;
	}

}
