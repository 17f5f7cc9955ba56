/*
 * Click listener for the refusal page's menu button. It stores overdraft menu parameters built
 * with false in SessionStore under the menu path plus the custom-args suffix, then navigates to
 * the overdraft menu from the host activity.
 */
package app.core;

import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

final class KmhMenuClickListener implements View.OnClickListener {
	final BaseActivity hostActivity;

	KmhMenuClickListener(final BaseActivity hostActivity){
		this.hostActivity = hostActivity;
	}

	@Override
	public void onClick(final View v) {
		final KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters =
				new KmhMenuPageInitializationParameters (false);
		final String successPageCustomArgsNavigationKey = "cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION";
		// Stored before navigate is called, under a key made from the same path the navigation
		// targets.
		SessionStore.put(successPageCustomArgsNavigationKey, kmhMenuPageInitializationParameters);
		NavigationUtils.navigate("cs//acandpr/kmh", hostActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
				NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
	}
}
