/*
 * Button handler for a two-button dialog leading to the limit increase redirection. The positive
 * button calls the redirection service with no input, and on success calls navigateToDashboard and
 * then launches the limit increase redirection credit info page with the output. The negative
 * button dismisses the dialog.
 */
package app.core;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

import java.lang.ref.WeakReference;

final class LimitIncreaseDialogListener implements GTDialog.ButtonListener {
    final BaseActivity activity;

    final GTDialog dialog;

    LimitIncreaseDialogListener(BaseActivity baseActivity, GTDialog gTDialog) {
        this.activity = baseActivity;
        this.dialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int i) {
        // Other button codes do nothing. Unlike ApplicationDialogListener, the output is passed on
        // without setting hubViewFlow.
        if (-1 == i) {
            final BaseActivity baseActivity = this.activity;
            new AccountDetailNavigator(new WeakReference<>(baseActivity)).launch(null, new KmhLimitIncreaseRedirectionMapping(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;
                    DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>(LimitIncreaseDialogListener.this.activity));
                    BaseActivity baseActivity = LimitIncreaseDialogListener.this.activity;
                    new AccountDetailNavigator(new WeakReference<>(baseActivity)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfofromredirection", kmhApplicationCreditInfoMobileOutput, false);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (-2 == i) {
            this.dialog.dismiss();
        }
    }
}
