package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class NotificationCategorySettingsEntryMobileOutput extends BaseGsonOutput {

	public List<NotificationSettingsItemMobileOutput> settingList;

	public boolean tokenizationUsageEnabled;

	public boolean virtualAssistantSettingVisible;

	public boolean virtualAssistantSettingOn;

	public String virtualAssistantOnMessage;

	public String virtualAssistantOffMessage;

	public String deactivateRememberMeTextForTokenization;

	public String deactivateRememberMeText;

	public String activateRememberMeTextForTokenization;

	public String activateRememberMeText;

	public boolean abroadUsageNotificationVisible;

	public boolean mtiWarningEnabled;

	public boolean showNotificationTimeSettings;

	public String deactivatePublicNotificationCenterText;

	public String activatePublicNotificationCenterText;

}
