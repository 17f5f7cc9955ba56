/*
 * Reacts to a credit-utilization document-confirm response. If
 * documentConfirmSameDayMessageVisible is set, it shows the same yes/no warning dialog as $36,
 * where a yes sends a cancel request. Otherwise it wraps the response in a new
 * CreditUtilizationDocumentConfirmNwMobilePageOutput, records a screen name for AnalyticsTracker
 * and navigates to one of two document-confirm routes. Which route is used depends only on
 * statusCreditInfoFormApproval.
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
import app.core.AnalyticsTracker;
import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$39 implements ServiceLauncher.SuccessCallback {
    final BaseActivity activity;

    CreditApplicationNwHelper$39(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void onSuccess(BaseOutputBean baseOutputBean) {
        final CreditUtilizationDocumentConfirmNwMobileOutput creditUtilizationDocumentConfirmNwMobileOutput = (CreditUtilizationDocumentConfirmNwMobileOutput) baseOutputBean;
        if (creditUtilizationDocumentConfirmNwMobileOutput.documentConfirmSameDayMessageVisible) {
            // The dialog body is the server's documentConfirmSameDayMessage; title and yes/no
            // labels come from the activity's string resources.
            final GTDialog dialog = GTDialog.newInstanceWithButtons(this.activity.getResources().getString(R.string.warning), creditUtilizationDocumentConfirmNwMobileOutput.documentConfirmSameDayMessage, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.activity.getResources().getString(R.string.yes), this.activity.getResources().getString(R.string.no));
            dialog.buttonListener = new GTDialog.ButtonListener() {
                public final void onButtonClick(int i) {
                    // -1: positive button, -2: negative button
                    if (-1 == i) {
                        // On yes, the dialog is dismissed, then a cancel request is sent with a
                        // new CreditUtilizationCancelNwMobileInput with no fields set here. The
                        // cancel-confirm response goes to read with
                        // RowTypeConstants.creditUtilizationCancelNw.
                        dialog.dismiss();
                        new AccountDetailNavigator(new WeakReference(activity)).launch(new CreditUtilizationCancelNwMobileInput(), new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                new AccountDetailNavigator(new WeakReference(activity)).openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    } else if (-2 == i) {
                        // A no closes the dialog and leaves the user where they are: no cancel
                        // request and no navigation.
                        dialog.dismiss();
                    }
                }
            };
            // When the activity is STOPPED the dialog is not shown and the method returns anyway,
            // so this response leads to neither the dialog nor the confirm page.
            if (activity.activityStatus != ActivityStatus.STOPPED && activity != null) {
                dialog.show(activity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                return;
            }
            return;
        }
        CreditUtilizationDocumentConfirmNwMobilePageOutput creditUtilizationDocumentConfirmNwMobilePageOutput = new CreditUtilizationDocumentConfirmNwMobilePageOutput();
        // fromMenu is set to false explicitly, and the response object itself is attached as
        // confirmNwOutput for the confirm page.
        creditUtilizationDocumentConfirmNwMobilePageOutput.fromMenu = false;
        creditUtilizationDocumentConfirmNwMobilePageOutput.confirmNwOutput = creditUtilizationDocumentConfirmNwMobileOutput;
        // The tracked screen name is the utilization page name and the confirm suffix joined by
        // one space, stored in the static field before navigation starts.
        AnalyticsTracker.lastTrackedScreen = this.activity.getResources().getString(R.string.page_name_kmh_utilization) + " " + this.activity.getResources().getString(R.string.page_name_suffix_confirm);
        // One navigator, holding the activity through a WeakReference, serves both branches below.
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference(this.activity));
        // True selects the kbfdocumentconfirm route and false the documentconfirm route; both get
        // the same page output and the same false flag.
        if (creditUtilizationDocumentConfirmNwMobileOutput.statusCreditInfoFormApproval) {
            navigator.launchServiceOrNavigate("cs//appl/creditutilizationnw/kbfdocumentconfirm", creditUtilizationDocumentConfirmNwMobilePageOutput, false);
        } else {
            navigator.launchServiceOrNavigate("cs//appl/creditutilizationnw/documentconfirm", creditUtilizationDocumentConfirmNwMobilePageOutput, false);
        }
    }
}
