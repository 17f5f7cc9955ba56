package com.solrotro.pfm.input.settings.biometric;

import com.solrotro.android.bean.BaseGsonInput;

public class BiometricGetLicenseIdMobileInput extends BaseGsonInput {

	public String deviceId;

	public boolean logContractAccept;

}
