package com.solrotro.pfm.output.notification.timesettings;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationTimeSettingsStatusMobileOutput extends BaseGsonOutput {

	public String statusText;

	public String getStatusText() {
		return statusText;
	}

}
