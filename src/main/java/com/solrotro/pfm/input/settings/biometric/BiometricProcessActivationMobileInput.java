package com.solrotro.pfm.input.settings.biometric;

import com.solrotro.android.bean.BaseGsonInput;

public class BiometricProcessActivationMobileInput extends BaseGsonInput {

	public String deviceId;

	public int enrollResult;

	public int abortReason;

	public String exceptionMessage;

}
