package com.solrotro.pfm.output.digitalactivation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalActivationLivenessResponse extends BaseGsonOutput {

	public String capturedFrame;

	public boolean scoreValid;

	public boolean isScoreValid() {
		return scoreValid;
	}

}
