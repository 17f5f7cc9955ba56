package com.solrotro.pfm.input.settings.login;

import com.solrotro.android.bean.BaseGsonInput;

public class SettingsLoginRememberUserMobileInput extends BaseGsonInput {

	public boolean rememberMe;

}
