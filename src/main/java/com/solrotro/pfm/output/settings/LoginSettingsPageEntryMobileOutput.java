package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class LoginSettingsPageEntryMobileOutput extends BaseGsonOutput {

	public boolean tokenizationUsageEnabled;

	public String deactivateRememberMeTextForTokenization;

	public String activateRememberMeTextForTokenization;

	public String deactivateRememberMeText;

	public String activateRememberMeText;

}
