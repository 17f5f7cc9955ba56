/*
 * Holds one shared, lazily created marker of the last request: a message, a timestamp and an
 * active flag. markWithMessage updates all three at once.
 */
package app.core;

import android.text.TextUtils;

import java.util.Calendar;

public final class RequestStamp {
private static RequestStamp instance = null;

public String message;
public long lastTimeMillis;
public boolean active;

protected RequestStamp() {

	}

	public static RequestStamp getInstance() {

		// The lazy creation has no synchronization, so it assumes one calling thread.
		if (instance == null) {
			instance = new RequestStamp();
			instance.active = false;
		}

		return instance;
	}

	public final void markWithMessage(String message) {
		lastTimeMillis = Calendar.getInstance().getTimeInMillis();
		active = true;
		this.message = message;
		// A null message is stored as "" so readers never see null.
		if (TextUtils.isEmpty(this.message)) {
			this.message = "";
		}
	}
}
