package com.solrotro.pfm.output.notification.timesettings;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationTimeSettingsGetIntervalsMobileOutput extends BaseGsonOutput {

	/** The notification time intervals, each with its id and the text the list shows. */
	public java.util.List<NotificationTimeSettingsChoice> intervals;


}
