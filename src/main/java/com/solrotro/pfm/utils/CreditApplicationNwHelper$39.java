package com.solrotro.pfm.utils;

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

import o.Constraints$Builder;
import o.RateLimitingRule;
import o.restoreChildFragmentState;
import o.setAlignmentMode;

/**
 * Handles the document-confirm response. It shows the same same-day warning dialog as $36, or
 * opens one of two document-confirm pages.
 */
final class CreditApplicationNwHelper$39 implements ServiceLauncher.ItemReceiver {
    final BaseActivity activity;

    CreditApplicationNwHelper$39(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        final CreditUtilizationDocumentConfirmNwMobileOutput creditUtilizationDocumentConfirmNwMobileOutput = (CreditUtilizationDocumentConfirmNwMobileOutput) baseOutputBean;
        // While this flag is set, neither confirm page opens; the dialog answer decides what
        // happens.
        if (creditUtilizationDocumentConfirmNwMobileOutput.documentConfirmSameDayMessageVisible) {
            final GTDialog dialog = GTDialog.IconCompatParcelizer(this.activity.getResources().getString(R.string.warning), creditUtilizationDocumentConfirmNwMobileOutput.documentConfirmSameDayMessage, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.activity.getResources().getString(R.string.yes), this.activity.getResources().getString(R.string.no));
            dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                public final void read(int i) {
                    // -1: positive button, -2: negative button
                    if (-1 == i) {
                        // On yes, the dialog is dismissed, then a cancel request is sent with a
                        // new CreditUtilizationCancelNwMobileInput with no fields set here. The
                        // cancel-confirm response goes to read with
                        // restoreChildFragmentState.getQueueId.
                        dialog.dismiss();
                        new setAlignmentMode(new WeakReference(activity)).MediaBrowserCompat$CustomActionResultReceiver(new CreditUtilizationCancelNwMobileInput(), new Constraints$Builder(), new ServiceLauncher.ItemReceiver() {
                            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                                new setAlignmentMode(new WeakReference(activity)).read(restoreChildFragmentState.getQueueId, (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    } else if (-2 == i) {
                        // On no, the dialog is only dismissed and nothing else runs.
                        dialog.dismiss();
                    }
                }
            };
            // The dialog is shown only while the activity status is not STOPPED; otherwise nothing
            // appears.
            if (activity.getMediaUri != ActivityStatus.STOPPED && activity != null) {
                dialog.show(activity.describeContents(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                return;
            }
            return;
        }
        // Both routes get this same page output, which wraps the response with fromMenu set to
        // false.
        CreditUtilizationDocumentConfirmNwMobilePageOutput creditUtilizationDocumentConfirmNwMobilePageOutput = new CreditUtilizationDocumentConfirmNwMobilePageOutput();
        creditUtilizationDocumentConfirmNwMobilePageOutput.fromMenu = false;
        creditUtilizationDocumentConfirmNwMobilePageOutput.confirmNwOutput = creditUtilizationDocumentConfirmNwMobileOutput;
        // This static title is assigned before either write call. Two resource strings are joined
        // with one space, e.g. "A" and "B" give "A B".
        RateLimitingRule.IconCompatParcelizer = this.activity.getResources().getString(R.string.page_name_kmh_utilization) + " " + this.activity.getResources().getString(R.string.page_name_suffix_confirm);
        setAlignmentMode navigator = new setAlignmentMode(new WeakReference(this.activity));
        // statusCreditInfoFormApproval alone picks kbfdocumentconfirm over documentconfirm.
        if (creditUtilizationDocumentConfirmNwMobileOutput.statusCreditInfoFormApproval) {
            navigator.write("cs//appl/creditutilizationnw/kbfdocumentconfirm", creditUtilizationDocumentConfirmNwMobilePageOutput, false);
        } else {
            navigator.write("cs//appl/creditutilizationnw/documentconfirm", creditUtilizationDocumentConfirmNwMobilePageOutput, false);
        }
    }
}
