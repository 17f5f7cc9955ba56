/*
 * Handles a toggle of the dashboard-balance row by sending a settings request with
 * disableDashboardBalance set to the inverse of the new switch value. The value is passed to
 * SecuritySettingsActivityDashboardSaveReceiver, which updates the session on success.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.settings.login.SettingsMobileInput;

import java.lang.ref.WeakReference;

import o.DashboardSettingCallback;
import app.core.AccountDetailNavigator;
import app.core.SettingsRow.SwitchListener;

final class SecuritySettingsActivityDashboardToggleListener implements SwitchListener {
	final SecuritySettingsActivity	activity;

	SecuritySettingsActivityDashboardToggleListener(final SecuritySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(boolean toggleValue) {
		SettingsMobileInput input = new SettingsMobileInput();
		// Inverted because the input names the disabled state; switching on gives true here and
		// false in the request.
		input.disableDashboardBalance = !toggleValue;
	
		DashboardSettingCallback status = new DashboardSettingCallback();
		// The activity is held weakly by the navigator; default error handling applies, and the
		// success receiver gets the raw toggle value.
		new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, status, 
		                                         new SecuritySettingsActivityDashboardSaveReceiver(this, toggleValue),  
		                                                                  null,
		                                                                  ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
}
