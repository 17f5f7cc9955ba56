package com.solrotro.pfm.input.settings.biometric;

import com.solrotro.android.bean.BaseGsonInput;

public class BiometricChallengeMobileInput extends BaseGsonInput {

	public String deviceId;

	public String encryptedUserCustomerNum;

}
