package com.solrotro.pfm.output.settings.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class SettingsLoginRememberUserMobileOutput extends BaseGsonOutput {

	public String encryptedUserInfo;

}
