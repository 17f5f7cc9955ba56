/*
 * Button handler for the two-button existing-application dialog built in KmhCreditFlow2. The
 * positive button runs a redirection service and then opens the redirected credit info page from
 * its result. The negative button only dismisses the dialog, and any other button code is ignored.
 */
package app.core;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

import java.lang.ref.WeakReference;

/**
 * Holds the activity used for both service calls, plus the dialog, which only the negative branch
 * touches.
 */
final class ApplicationDialogListener implements GTDialog.ButtonListener {
    final BaseActivity activity;

    final GTDialog dialog;

    ApplicationDialogListener(BaseActivity baseActivity, GTDialog gTDialog) {
        this.activity = baseActivity;
        this.dialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int i) {
        // The positive branch does not dismiss the dialog itself. It sends no input bean, so the
        // request rests entirely on KmhApplicationRedirectionMapping.
        if (-1 == i) {
            final BaseActivity baseActivity = this.activity;
            new AccountDetailNavigator(new WeakReference<>(baseActivity)).launch(null, new KmhApplicationRedirectionMapping(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;
                    // The output is flagged as part of the hub view flow. The dashboard navigation
                    // comes next, and only then is the flagged output handed to
                    // launchServiceOrNavigate for the redirection credit info page.
                    kmhApplicationCreditInfoMobileOutput.hubViewFlow = true;
                    DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>(ApplicationDialogListener.this.activity));
                    BaseActivity baseActivity = ApplicationDialogListener.this.activity;
                    new AccountDetailNavigator(new WeakReference<>(baseActivity)).launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfofromredirection", kmhApplicationCreditInfoMobileOutput, false);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (-2 == i) {
            this.dialog.dismiss();
        }
    }
}
