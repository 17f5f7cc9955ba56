package com.solrotro.pfm.output.settings.biometric;

import com.solrotro.android.bean.BaseGsonOutput;

public class BiometricCheckEnabledMobileOutput extends BaseGsonOutput {

	public boolean enabledBiometric;

	public String errorMessage;

}
