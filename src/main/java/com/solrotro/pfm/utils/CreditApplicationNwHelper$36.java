/*
 * Reacts to a credit-utilization entry response in one of two ways. If
 * documentConfirmSameDayMessageVisible is set, it shows a yes/no warning dialog with the server's
 * documentConfirmSameDayMessage, and a yes sends a cancel request whose confirm response opens the
 * transaction confirm step. Otherwise it navigates to the entry route with the response as page
 * data. The dialog path never reaches that navigation, because both of its branches return first.
 */
package com.solrotro.pfm.utils;

import app.core.RowTypeConstants;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$36 implements ServiceLauncher.SuccessCallback {
    final BaseActivity activity;

    CreditApplicationNwHelper$36(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void onSuccess(BaseOutputBean baseOutputBean) {
        final CreditUtilizationEntryNwMobileOutput creditUtilizationEntryNwMobileOutput = (CreditUtilizationEntryNwMobileOutput) baseOutputBean;
        if (creditUtilizationEntryNwMobileOutput.documentConfirmSameDayMessageVisible) {
            // Title and button texts come from the activity's string resources, while the body is
            // the server-provided message, shown as is.
            final GTDialog dialog = GTDialog.newInstanceWithButtons(this.activity.getResources().getString(R.string.warning), creditUtilizationEntryNwMobileOutput.documentConfirmSameDayMessage, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.activity.getResources().getString(R.string.yes), this.activity.getResources().getString(R.string.no));
            dialog.buttonListener = new GTDialog.ButtonListener() {
                public final void onButtonClick(int i) {
                    // -1: positive button, -2: negative button
                    if (-1 == i) {
                        // On yes, the dialog is dismissed before the cancel request is sent. The
                        // request uses a new CreditUtilizationCancelNwMobileInput with no fields
                        // set here, and its confirm response is passed to read with
                        // RowTypeConstants.creditUtilizationCancelNw.
                        dialog.dismiss();
                        new AccountDetailNavigator(new WeakReference(activity)).launch(new CreditUtilizationCancelNwMobileInput(), new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                // This callback creates its own AccountDetailNavigator, again over
                                // a WeakReference to the activity, instead of reusing the one that
                                // sent the request.
                                new AccountDetailNavigator(new WeakReference(activity)).openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    } else if (-2 == i) {
                        // A no only closes the dialog; no request is sent and no navigation
                        // follows, so the user stays on the current page.
                        dialog.dismiss();
                    }
                }
            };
            // The dialog is shown only while the activity is not STOPPED; in that state the method
            // returns with no dialog and no navigation, so this response leads nowhere.
            if (activity.activityStatus != ActivityStatus.STOPPED && activity != null) {
                dialog.show(activity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                return;
            }
            return;
        }
        new AccountDetailNavigator(new WeakReference(this.activity)).launchServiceOrNavigate("cs//appl/creditutilizationnw/entry", creditUtilizationEntryNwMobileOutput, false);
    }
}
