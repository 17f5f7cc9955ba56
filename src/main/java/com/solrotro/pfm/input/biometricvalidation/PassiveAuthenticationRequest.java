package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class PassiveAuthenticationRequest extends BaseGsonOutput {

	public NfcDataGroups icaoDataGroups;

}
