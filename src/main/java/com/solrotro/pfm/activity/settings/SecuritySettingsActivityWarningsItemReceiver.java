/*
 * Serves as the success callback for the security-warnings request. It navigates to
 * "cs//profile/securityWarnings" and passes the service output as the page data. It reaches the
 * activity through the warnings action that created it, and it takes the request code from
 * NavigationTarget.findRequestCode for the same path.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class SecuritySettingsActivityWarningsItemReceiver implements ServiceLauncher.SuccessCallback {
	final SecuritySettingsActivityWarningsAction	warningsAction;

	SecuritySettingsActivityWarningsItemReceiver(final SecuritySettingsActivityWarningsAction warningsAction) {
		this.warningsAction = warningsAction;
	}

	@Override
	public void onSuccess(BaseOutputBean out) {
		new AccountDetailNavigator(new WeakReference<>(warningsAction.activity)).
		                 navigateToPage("cs//profile/securityWarnings", out, null, NavigationTarget.findRequestCode("cs//profile/securityWarnings")); 
	}
}
