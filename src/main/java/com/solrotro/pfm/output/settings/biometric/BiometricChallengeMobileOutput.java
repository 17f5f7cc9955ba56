package com.solrotro.pfm.output.settings.biometric;

import com.solrotro.android.bean.BaseGsonOutput;

public class BiometricChallengeMobileOutput extends BaseGsonOutput {

	public String challenge;

}
