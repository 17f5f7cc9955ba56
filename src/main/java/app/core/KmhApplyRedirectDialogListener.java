/*
 * Handles the OK/cancel dialog that KmhCreditFlow.startKmhApplicationCheck shows when an overdraft
 * application already exists. The positive button runs a credit-info service call and, on success,
 * passes the answer to the redirection credit-info page through a new navigator. The negative
 * button only dismisses the dialog, and any other button value does nothing.
 */
package app.core;

import android.content.DialogInterface;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

import java.lang.ref.WeakReference;

final class KmhApplyRedirectDialogListener implements GTDialog.ButtonListener {
	final BaseActivity hostActivity;
	final GTDialog dialog;

	KmhApplyRedirectDialogListener(final BaseActivity hostActivity,
			final GTDialog dialog) {
		this.hostActivity = hostActivity;
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(final int button) {
		if (DialogInterface.BUTTON_POSITIVE == button) {
			final AccountDetailNavigator launcher = new AccountDetailNavigator(
					new WeakReference<BaseActivity>(hostActivity));
			// The call has no input and no error callback, so failures go to the default error
			// handling.
			launcher.launch(null,
					new KmhApplicationCreditInfoMobileBinding4(),
					new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(final BaseOutputBean result) {
							final KmhApplicationCreditInfoMobileOutput out = 
									(KmhApplicationCreditInfoMobileOutput)result;
							// Always true here, whatever hubViewFlow value the check that showed
							// this dialog was started with.
							out.hubViewFlow = true;
							final AccountDetailNavigator launcher = new AccountDetailNavigator(
									new WeakReference<BaseActivity>(
											hostActivity));
							launcher.launchServiceOrNavigate(
									"cs//appl/credit/kmh/application/creditinfofromredirection",
									out, false);
						};
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		} else if (DialogInterface.BUTTON_NEGATIVE == button) {
			dialog.dismiss();
		}
	}
}
