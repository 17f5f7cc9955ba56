/*
 * Handles a click on the security-warnings row. It runs a request with no input and a
 * SecurityWarningsCallback, and on success SecuritySettingsActivityWarningsItemReceiver opens the
 * warnings page with the result.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import o.SecurityWarningsCallback;

final class SecuritySettingsActivityWarningsAction implements ClickAction {
	/**
	 * Also read by the receiver to reach the activity.
	 */
	final SecuritySettingsActivity	activity;

	SecuritySettingsActivityWarningsAction(final SecuritySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		new ServiceLauncher(new WeakReference<>(activity)).
		launch(null, new SecurityWarningsCallback(), new SecuritySettingsActivityWarningsItemReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);	
	}
}
