/*
 * Handles the document-confirm reply for a pending KRD document whose sub-type is not B, D or O.
 * If the reply asks for a same-day warning, it shows a yes/no dialog whose SameDayWarningListener
 * may start a cancellation. Otherwise it records an analytics screen name and navigates to one of
 * two confirm pages, picked by statusCreditInfoFormApproval. On that path the reply is wrapped in
 * a page-output object marked as coming from the menu.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.AccountDetailNavigator;

final class DocumentConfirmReceiver implements ServiceLauncher.SuccessCallback {
    final DocumentsListActivity activity;

    DocumentConfirmReceiver(DocumentsListActivity documentsListActivity) {
        this.activity = documentsListActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        CreditUtilizationDocumentConfirmNwMobileOutput creditUtilizationDocumentConfirmNwMobileOutput = (CreditUtilizationDocumentConfirmNwMobileOutput) baseOutputBean;
        if (creditUtilizationDocumentConfirmNwMobileOutput.documentConfirmSameDayMessageVisible) {
            // The dialog's message text comes from the server reply; its two buttons read yes and
            // no from resources.
            GTDialog dialog = GTDialog.newInstanceWithButtons(this.activity.getApplicationContext().getResources().getString(R.string.warning), creditUtilizationDocumentConfirmNwMobileOutput.documentConfirmSameDayMessage, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.activity.getApplicationContext().getResources().getString(R.string.yes), this.activity.getApplicationContext().getResources().getString(R.string.no));
            // The listener keeps this receiver so that a yes click can reach the activity and
            // launch the cancel service.
            dialog.buttonListener = new SameDayWarningListener(this, dialog);
            // When the activity is stopped the dialog is not shown and the reply is dropped, so
            // nothing happens for this tap.
            if (this.activity.activityStatus != ActivityStatus.STOPPED && this.activity != null) {
                dialog.show(this.activity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                return;
            }
            return;
        }
        CreditUtilizationDocumentConfirmNwMobilePageOutput creditUtilizationDocumentConfirmNwMobilePageOutput = new CreditUtilizationDocumentConfirmNwMobilePageOutput();
        creditUtilizationDocumentConfirmNwMobilePageOutput.fromMenu = true;
        creditUtilizationDocumentConfirmNwMobilePageOutput.confirmNwOutput = creditUtilizationDocumentConfirmNwMobileOutput;
        // Set before navigating so the next screen is tracked under the utilization confirm name:
        // the two resource strings joined by a single space.
        AnalyticsTracker.lastTrackedScreen = new StringBuilder().append(this.activity.getResources().getString(R.string.page_name_kmh_utilization)).append(" ").append(this.activity.getResources().getString(R.string.page_name_suffix_confirm)).toString();
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference(this.activity));
        if (creditUtilizationDocumentConfirmNwMobileOutput.statusCreditInfoFormApproval) {
            navigator.launchServiceOrNavigate("cs//appl/creditutilizationnw/kbfdocumentconfirm", creditUtilizationDocumentConfirmNwMobilePageOutput, false);
        } else {
            navigator.launchServiceOrNavigate("cs//appl/creditutilizationnw/documentconfirm", creditUtilizationDocumentConfirmNwMobilePageOutput, false);
        }
    }
}
