/*
 * Success handler of the document confirm service that either asks the user about same-day
 * cancellation or continues to the document confirm page. When
 * documentConfirmSameDayMessageVisible is true, a yes/no GTDialog shows the server's same-day
 * message, and a yes answer sends a CreditUtilizationCancelNwMobileInput whose output opens a
 * transaction confirm page. Otherwise a fresh page output wraps the confirm output together with
 * the documentItemValue from the captured pageOutput and goes to launchServiceOrNavigate. The
 * captured pageOutput is only read, never modified.
 */
package com.solrotro.pfm.utils;

import app.core.RowTypeConstants;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$9 implements ServiceLauncher.SuccessCallback {
    final BaseActivity val$activity;
    final CreditUtilizationDocumentConfirmNwMobilePageOutput val$pageOutput;

    CreditApplicationNwHelper$9(final BaseActivity val$activity, final CreditUtilizationDocumentConfirmNwMobilePageOutput val$pageOutput) {
        this.val$activity = val$activity;
        this.val$pageOutput = val$pageOutput;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // The cast assumes a CreditUtilizationDocumentConfirmNwMobileOutput; another bean type
        // throws ClassCastException.
        final CreditUtilizationDocumentConfirmNwMobileOutput creditUtilizationDocumentConfirmNwMobileOutput = (CreditUtilizationDocumentConfirmNwMobileOutput)baseOutputBean;
        if (creditUtilizationDocumentConfirmNwMobileOutput.documentConfirmSameDayMessageVisible) {
            // The title and button labels come from the activity's string resources, while the
            // body text is the same-day message from the service output.
            final GTDialog dialog = GTDialog.newInstanceWithButtons(this.val$activity.getResources().getString(R.string.warning), creditUtilizationDocumentConfirmNwMobileOutput.documentConfirmSameDayMessage, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.val$activity.getResources().getString(R.string.yes), this.val$activity.getResources().getString(R.string.no));
            // The listener is set before show, so a button press cannot arrive without it.
            dialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public final void onButtonClick(final int n) {
                    // Yes dismisses the dialog and sends a cancel request. The cancel output goes
                    // to the page keyed by RowTypeConstants.creditUtilizationCancelNw. Any value other
                    // than -1 or -2 leaves the dialog open.
                    if (-1 == n) {
                        dialog.dismiss();
                        // The cancel input is sent empty: nothing from the confirm output or
                        // pageOutput is copied into it.
                        final CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwMobileInput = new CreditUtilizationCancelNwMobileInput();
                        final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(CreditApplicationNwHelper$9.this.val$activity));
                        launcher.showProgress = false;
                        launcher.launch(creditUtilizationCancelNwMobileInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                // The cast assumes the cancel call, bound through
                                // CreditUtilizationCancelConfirmNwBinding, returns a
                                // CreditUtilizationCancelConfirmNwMobileOutput.
                                final CreditUtilizationCancelConfirmNwMobileOutput creditUtilizationCancelConfirmNwMobileOutput = (CreditUtilizationCancelConfirmNwMobileOutput)baseOutputBean;
                                final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(CreditApplicationNwHelper$9.this.val$activity));
                                navigator.openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, creditUtilizationCancelConfirmNwMobileOutput);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    }
                    else if (-2 == n) {
                        // A -2 press only dismisses the dialog; no request is sent and no
                        // navigation happens.
                        dialog.dismiss();
                    }
                }
            };
            // When the activity is STOPPED, the dialog and its listener are dropped without being
            // shown, so the user gets neither the message nor the chance to cancel.
            if (this.val$activity.activityStatus == ActivityStatus.STOPPED || this.val$activity == null) {
                return;
            }
            dialog.show(this.val$activity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
        }
        else {
            // A new page output is built rather than reusing val$pageOutput; only
            // documentItemValue is carried over from it, and fromMenu is always false on this
            // path.
            final CreditUtilizationDocumentConfirmNwMobilePageOutput creditUtilizationDocumentConfirmNwMobilePageOutput = new CreditUtilizationDocumentConfirmNwMobilePageOutput();
            creditUtilizationDocumentConfirmNwMobilePageOutput.fromMenu = false;
            creditUtilizationDocumentConfirmNwMobilePageOutput.confirmNwOutput = creditUtilizationDocumentConfirmNwMobileOutput;
            creditUtilizationDocumentConfirmNwMobilePageOutput.documentItemValue = this.val$pageOutput.documentItemValue;
            final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this.val$activity));
            launcher.launchServiceOrNavigate("cs//appl/creditutilizationnw/documentconfirm", creditUtilizationDocumentConfirmNwMobilePageOutput, false);
        }
    }
}
