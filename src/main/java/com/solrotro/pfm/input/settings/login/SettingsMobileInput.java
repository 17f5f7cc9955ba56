package com.solrotro.pfm.input.settings.login;

import com.solrotro.android.bean.BaseGsonInput;

public class SettingsMobileInput extends BaseGsonInput {

	public boolean disableDashboardBalance;

}
