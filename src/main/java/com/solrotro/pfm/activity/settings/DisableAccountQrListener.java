/*
 * Serves as the success callback for the request that disables the account QR. It clears the
 * activity's accountQrEnabled flag and stores "N" under PUBLIC_SHOW_ACCOUNT_QR_ENABLED, so a later
 * applySavedData reads the switch as off.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import app.core.PreferenceStore2;

final class DisableAccountQrListener implements ServiceLauncher.SuccessCallback {
	final QRSettingsActivity activity;
	
	DisableAccountQrListener(final QRSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseOutputBean out) {
		activity.accountQrEnabled = false;
		PreferenceStore2.putString3(activity, 
		                             "PUBLIC_SHOW_ACCOUNT_QR_ENABLED", "N");
	}
}
