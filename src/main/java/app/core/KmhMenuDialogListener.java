/*
 * Button listener for the OK-only warning shown when an overdraft application already exists. Any
 * button dismisses the dialog, then stores menu parameters built with true in SessionStore and
 * navigates to the overdraft menu.
 */
package app.core;

import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

final class KmhMenuDialogListener implements GTDialog.ButtonListener {
	final GTDialog dialog;
	final BaseActivity hostActivity;

	KmhMenuDialogListener(GTDialog dialog, final BaseActivity hostActivity) {
		this.dialog = dialog;
		this.hostActivity = hostActivity;
	}

	@Override
	public void onButtonClick(final int button) {
		// No button value is checked, so every press takes the same path.
		dialog.dismiss();
		final KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters =
				new KmhMenuPageInitializationParameters (true);
		final String successPageCustomArgsNavigationKey = "cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION";
		SessionStore.put(successPageCustomArgsNavigationKey, kmhMenuPageInitializationParameters);
		NavigationUtils.navigate("cs//acandpr/kmh", hostActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
				NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
	}
}
