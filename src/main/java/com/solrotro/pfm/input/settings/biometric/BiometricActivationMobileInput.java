package com.solrotro.pfm.input.settings.biometric;

import com.solrotro.android.bean.BaseGsonInput;

public class BiometricActivationMobileInput extends BaseGsonInput {

	public String deviceId;

	public String publicKey;

	public String installId;

}
