package com.solrotro.pfm.activity.settings;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import o.ServiceCaller;

/**
 * Opens the security warnings page with the fetched output, using the activity held by the action
 * that started the call.
 */
final class SecuritySettingsActivityWarningsItemReceiver implements ServiceLauncher.SuccessCallback {
	final SecuritySettingsActivityWarningsAction	warningsAction;

	SecuritySettingsActivityWarningsItemReceiver(final SecuritySettingsActivityWarningsAction warningsAction) {
		this.warningsAction = warningsAction;
	}

	@Override
	public void onResponse(BaseOutputBean out) {
		new ServiceCaller(new WeakReference<>(warningsAction.activity)).
		                 navigateWithData("cs//profile/securityWarnings", out); 
	}
}
