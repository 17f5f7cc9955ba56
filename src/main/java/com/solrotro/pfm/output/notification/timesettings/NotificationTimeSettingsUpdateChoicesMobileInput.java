package com.solrotro.pfm.output.notification.timesettings;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class NotificationTimeSettingsUpdateChoicesMobileInput extends BaseGsonInput {

	public List<NotificationTimeSettingsChoice> choices;

	public String intervalId;

	public NotificationTimeSettingsChoice allOptionsChoice;

	public void setAllOptionsChoice(NotificationTimeSettingsChoice p0) {
		this.allOptionsChoice = p0;
	}

	public void setChoices(List<NotificationTimeSettingsChoice> p0) {
		this.choices = p0;
	}

	public void setIntervalId(String p0) {
		this.intervalId = p0;
	}

}
