package com.solrotro.pfm.input.settings.biometric;

import com.solrotro.android.bean.BaseGsonInput;

public class BiometricProcessVerifyMobileInput extends BaseGsonInput {

	public String deviceId;

	public String encryptedUserCustomerNum;

	public int verifyResult;

	public int abortReason;

	public String exceptionMessage;

}
