package com.solrotro.pfm.output.settings.biometric;

import com.solrotro.android.bean.BaseGsonOutput;

public class BiometricCheckActiveMobileOutput extends BaseGsonOutput {

	public boolean biometricActive;

}
