package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationSettingsItemMobileOutput extends BaseGsonOutput {

	public boolean general;

	public boolean notificationStatus;

	public String notificationSettingText;

	public String subAppKey;

}
