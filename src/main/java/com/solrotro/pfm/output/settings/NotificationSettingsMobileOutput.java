package com.solrotro.pfm.output.settings;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationSettingsMobileOutput extends BaseGsonOutput {

	public List<NotificationSettingsItemMobileOutput> itemList;

	public boolean tokenizationUsageEnabled;

	public String deactivatePublicNotificationCenterText;

	public String activatePublicNotificationCenterText;

	public boolean abroadUsageNotificationVisible;

	public boolean mtiWarningEnabled;

	public boolean showNotificationTimeSettings;

}
