/*
 * Handles the OK/cancel dialog that KmhLimitIncreaseCallback shows when a limit-increase
 * application already exists. The positive button runs a credit-info service call and passes its
 * answer, unchanged, to the limit-increase redirection page. The negative button dismisses the
 * dialog, and any other button value does nothing.
 */
package app.core;

import android.content.DialogInterface;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

import java.lang.ref.WeakReference;

final class KmhLimitIncreaseDialogListener implements GTDialog.ButtonListener {
    final BaseActivity hostActivity;
    final GTDialog dialog;

    KmhLimitIncreaseDialogListener(final BaseActivity hostActivity,
            final GTDialog dialog) {
        this.hostActivity = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(final int button) {
        if (DialogInterface.BUTTON_POSITIVE == button) {
            final AccountDetailNavigator launcher =
                    new AccountDetailNavigator(new WeakReference<BaseActivity>(
                            hostActivity));
            // The call has no input and no error callback, so failures go to the default error
            // handling and no navigation happens.
            launcher.launch(null,
                    new KmhApplicationCreditInfoMobileBinding8(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(final BaseOutputBean result) {
                            final KmhApplicationCreditInfoMobileOutput out =
                                    (KmhApplicationCreditInfoMobileOutput) result;
                            // A second navigator is built around the same host for the navigation,
                            // separate from the one that launched the service call.
                            final AccountDetailNavigator launcher =
                                    new AccountDetailNavigator(
                                            new WeakReference<BaseActivity>(
                                                    hostActivity));
                            launcher.launchServiceOrNavigate(
                                    "cs//appl/credit/kmh/limitincrease/creditinfofromredirection",
                                    out, false);

                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

        } else if (DialogInterface.BUTTON_NEGATIVE == button) {
            dialog.dismiss();
        }

    }

}
