/*
 * Handles a click on the additional-confirmation row by opening the transaction entry for
 * "cs//addconf/entry" with no input, through a navigator that holds the activity weakly.
 */
package com.solrotro.pfm.activity.settings;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import app.core.AccountDetailNavigator;

final class SecuritySettingsActivityAdditionalConfirmAction implements ClickAction {
	final SecuritySettingsActivity	activity;

	SecuritySettingsActivityAdditionalConfirmAction(final SecuritySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//addconf/entry", null);
	}
}
