package com.solrotro.pfm.output.settings.biometric;

import com.solrotro.android.bean.BaseGsonOutput;

public class BiometricProcessVerifyMobileOutput extends BaseGsonOutput {

	public String errorMessage;

	public int resultPopupType;

	public int verifyResultAction;

}
