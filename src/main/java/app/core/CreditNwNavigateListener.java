/*
 * Click listener that opens the credits menu. It stores menu parameters built with false in
 * SessionStore under the credits path plus the custom-args suffix, then navigates there from the
 * host activity.
 */
package app.core;

import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

final class CreditNwNavigateListener implements View.OnClickListener {
	final BaseActivity hostActivity;

	CreditNwNavigateListener(final BaseActivity hostActivity) {
		this.hostActivity = hostActivity;
	}

	@Override
	public void onClick(final View v) {
		final KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters = new KmhMenuPageInitializationParameters (false);
		final String successPageCustomArgsNavigationKey = "cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION";
		// Stored before navigate is called, under a key made from the same path the navigation
		// targets.
		SessionStore.put(successPageCustomArgsNavigationKey, kmhMenuPageInitializationParameters);
		NavigationUtils.navigate("cs//acandpr/creditsnw", hostActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
				NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
	}
}
