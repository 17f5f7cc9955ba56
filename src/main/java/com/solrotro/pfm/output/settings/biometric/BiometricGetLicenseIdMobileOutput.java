package com.solrotro.pfm.output.settings.biometric;

import com.solrotro.android.bean.BaseGsonOutput;

public class BiometricGetLicenseIdMobileOutput extends BaseGsonOutput {

	public String licenseId;

}
