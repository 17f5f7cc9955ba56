package com.solrotro.pfm.output.settings.biometric;

import com.solrotro.android.bean.BaseGsonOutput;

public class BiometricProcessActivationMobileOutput extends BaseGsonOutput {

	public String errorMessage;

	public int resultPopupType;

}
