/*
 * Serves as the success callback for the dashboard-balance save. It copies the saved value into
 * the session's user info, storing the inverse of enabled as disableDashboardBalance. It then sets
 * a refresh marker for the dashboard.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;

import app.core.SessionStore;
import app.core.SessionManager;

final class SecuritySettingsActivityDashboardSaveReceiver implements ServiceLauncher.SuccessCallback {
	final SecuritySettingsActivityDashboardToggleListener	dashboardToggle;
	/**
	 * The switch value at toggle time; true means the balance is shown, so disableDashboardBalance
	 * becomes false.
	 */
	final boolean	enabled;

	SecuritySettingsActivityDashboardSaveReceiver(final SecuritySettingsActivityDashboardToggleListener dashboardToggle,
	                                               final boolean enabled) {
		this.dashboardToggle = dashboardToggle;
		this.enabled = enabled;
	}

	@Override
	public void onSuccess(BaseOutputBean out) {
		SessionManager.getInstance().currentUserInfo.disableDashboardBalance = !enabled;
		
		// Records under TransactionCompleteActivity.DASHBOARD_REFRESH_KEY that the setting changed. Nothing
		// here clears it.
		SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, Boolean.TRUE); 
	}
}
