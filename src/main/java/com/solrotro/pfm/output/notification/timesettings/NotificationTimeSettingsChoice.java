package com.solrotro.pfm.output.notification.timesettings;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationTimeSettingsChoice extends BaseGsonOutput {

	public String id;

	public String label;

	public String selected;

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getSelected() {
		return selected;
	}

}
