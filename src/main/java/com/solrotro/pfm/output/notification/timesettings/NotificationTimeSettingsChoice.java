package com.solrotro.pfm.output.notification.timesettings;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationTimeSettingsChoice extends BaseGsonOutput {

	public String id;

	public String label;

	public boolean selected;

	public NotificationTimeSettingsChoice() {
	}

	public NotificationTimeSettingsChoice(String id, String label, boolean selected) {
		this.id = id;
		this.label = label;
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public boolean getSelected() {
		return selected;
	}

}
