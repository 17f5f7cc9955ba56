package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationSettingsMobileOutput extends BaseGsonOutput {

	public String itemList;

	public String tokenizationUsageEnabled;

	public String deactivatePublicNotificationCenterText;

	public String activatePublicNotificationCenterText;

	public String abroadUsageNotificationVisible;

	public String mtiWarningEnabled;

	public String showNotificationTimeSettings;

}
