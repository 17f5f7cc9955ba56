package com.solrotro.pfm.output.notification.timesettings;

import com.solrotro.android.bean.BaseGsonInput;

public class NotificationTimeSettingsGetChoicesMobileInput extends BaseGsonInput {

	public String intervalId;

	public void setIntervalId(String p0) {
		this.intervalId = p0;
	}

}
