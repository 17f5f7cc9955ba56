package com.solrotro.pfm.input.settings.biometric;

import com.solrotro.android.bean.BaseGsonInput;

public class BiometricActivationRemoveMobileInput extends BaseGsonInput {

	public String deviceId;

}
