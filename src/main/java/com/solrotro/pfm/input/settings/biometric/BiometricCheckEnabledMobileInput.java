package com.solrotro.pfm.input.settings.biometric;

import com.solrotro.android.bean.BaseGsonInput;

public class BiometricCheckEnabledMobileInput extends BaseGsonInput {

	public boolean rooted;

}
