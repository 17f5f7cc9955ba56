package com.solrotro.model.notificationtimesettings;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsChoice;
import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsGetIntervalsMobileOutput;

import java.util.ArrayList;

/** One row of the notification time intervals list: the interval and what a tap on it does. */
public class NotificationTimeSettingsIntervalRowData extends BaseGsonOutput {

	/** Told the id of the interval whose row is tapped. */
	public interface CustomActionResultReceiver {
		void write(String intervalId);
	}

	public String id;
	public String label;
	public CustomActionResultReceiver listener;

	/** The rows of the answer's intervals (none when it has none). */
	public static ArrayList<NotificationTimeSettingsIntervalRowData> MediaBrowserCompat$CustomActionResultReceiver(NotificationTimeSettingsGetIntervalsMobileOutput output, CustomActionResultReceiver listener) {
		ArrayList<NotificationTimeSettingsIntervalRowData> rows = new ArrayList<>();
		if (output != null && output.intervals != null) {
			for (NotificationTimeSettingsChoice interval : output.intervals) {
				NotificationTimeSettingsIntervalRowData row = new NotificationTimeSettingsIntervalRowData();
				row.id = interval.id;
				row.label = interval.label;
				row.listener = listener;
				rows.add(row);
			}
		}
		return rows;
	}
}
