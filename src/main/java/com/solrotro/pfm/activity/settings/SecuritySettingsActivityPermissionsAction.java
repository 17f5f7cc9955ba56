/*
 * Handles a click on the permissions row by asking the navigator to launch the service or navigate
 * for "cs//settings/applicationpermissionslist", with no data and true as the last argument.
 */
package com.solrotro.pfm.activity.settings;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import app.core.AccountDetailNavigator;

final class SecuritySettingsActivityPermissionsAction implements ClickAction {
	final SecuritySettingsActivity	activity;

	SecuritySettingsActivityPermissionsAction(final SecuritySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//settings/applicationpermissionslist", null, true);
	}
}
