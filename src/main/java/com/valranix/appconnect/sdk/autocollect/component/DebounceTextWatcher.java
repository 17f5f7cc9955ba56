/*
 * Debounces text changes: each afterTextChanged removes the previously scheduled task and
 * schedules a new one with a delay of 750. The callback therefore receives only the text from the
 * last change in a burst, together with whatever tracking attributes are current when the task
 * runs.
 */
package com.valranix.appconnect.sdk.autocollect.component;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;

public class DebounceTextWatcher implements AppConnectTextWatcher {

	public final AppConnectTextWatcherCallback callback;
	/**
	 * Volatile and read inside the task when it runs, not when it is scheduled, so an identity
	 * update that arrives before the delay ends is reported along with the pending text.
	 */
	public volatile ScreenTrackingAttributes trackingAttributes;
	public final DelayedTaskExecutor executor;

	/**
	 * Holds the last scheduled task so the next change can remove it. It is not cleared after the
	 * task runs, so a later removal may target a task that has already finished.
	 */
	public Runnable pendingTask;

	public DebounceTextWatcher(ScreenTrackingAttributes trackingAttributes,
						AppConnectTextWatcherCallback callback,
						DelayedTaskExecutor executor) {
		this.trackingAttributes = trackingAttributes;
		this.callback = callback;
		this.executor = executor;
	}

	@Override
	public void afterTextChanged(String text) {
		// Debounce the calls
		if (pendingTask != null) {
			executor.removeCallback(pendingTask);
		}

		// Schedule the callback for the latest text only
		this.pendingTask = new Runnable() {
			@Override
			public void run() {
				callback.onComplete(text, trackingAttributes);
			}
		};

		// Execute
		executor.run(this.pendingTask, 750L);
	}

	@Override
	public void updateTrackedViewIdentity(@NonNull ScreenTrackingAttributes trackingAttributes) {
		this.trackingAttributes = trackingAttributes;
	}

}
