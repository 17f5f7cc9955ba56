package com.solrotro.pfm.input.settings;

import com.solrotro.android.bean.BaseGsonInput;

public class LoginSettingsPageEntryMobileInput extends BaseGsonInput {

	public boolean jailbroken;

	public String deviceId;

	public String rememberMe;

}
