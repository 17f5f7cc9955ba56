package com.solrotro.pfm.output.digitalonboarding;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalOnboardingCallResult extends BaseGsonOutput {

	public String resultAction;

}
