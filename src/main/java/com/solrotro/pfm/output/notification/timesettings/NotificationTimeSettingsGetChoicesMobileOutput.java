package com.solrotro.pfm.output.notification.timesettings;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class NotificationTimeSettingsGetChoicesMobileOutput extends BaseGsonOutput {

	public NotificationTimeSettingsChoice allOptionsChoice;

	public List<NotificationTimeSettingsChoice> choices;

	public String headerText;

	public String selectedIntervalId;

	public NotificationTimeSettingsChoice getAllOptionsChoice() {
		return allOptionsChoice;
	}

	public List<NotificationTimeSettingsChoice> getChoices() {
		return choices;
	}

	public String getHeaderText() {
		return headerText;
	}

	public String getSelectedIntervalId() {
		return selectedIntervalId;
	}

}
