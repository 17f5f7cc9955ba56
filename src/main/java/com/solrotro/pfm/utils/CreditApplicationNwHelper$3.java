/*
 * Handles each response of a document-confirm inquiry by either scheduling another inquiry or
 * finishing with the result. When endRetry is false, a Runnable is posted on the shared static
 * CreditApplicationNwHelper.handler to call loadDocumentConfirmResult after 5000 ms; when it is
 * true, onDocumentConfirmResult gets the response. The activity, confirm output and page output
 * captured at construction are passed unchanged to both helpers.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;

final class CreditApplicationNwHelper$3 implements ServiceLauncher.SuccessCallback {
    final BaseActivity activity;
    final CreditUtilizationDocumentConfirmNwMobileOutput output;
    final CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput;

    CreditApplicationNwHelper$3(BaseActivity activity, CreditUtilizationDocumentConfirmNwMobileOutput creditUtilizationDocumentConfirmNwMobileOutput, CreditUtilizationDocumentConfirmNwMobilePageOutput creditUtilizationDocumentConfirmNwMobilePageOutput) {
        this.activity = activity;
        this.output = creditUtilizationDocumentConfirmNwMobileOutput;
        this.pageOutput = creditUtilizationDocumentConfirmNwMobilePageOutput;
    }

    public final void onSuccess(BaseOutputBean baseOutputBean) {
        final CreditUtilizationInquiryNwMobileOutput inquiryOutput = (CreditUtilizationInquiryNwMobileOutput) baseOutputBean;
        if (!inquiryOutput.endRetry) {
            // Poll again after 5 seconds until the service reports the end of retries
            if (CreditApplicationNwHelper.runnable != null) {
                CreditApplicationNwHelper.handler.removeCallbacks(CreditApplicationNwHelper.runnable);
            }
            CreditApplicationNwHelper.runnable = new Runnable() {
                public final void run() {
                    CreditApplicationNwHelper.loadDocumentConfirmResult(inquiryOutput, activity, output, pageOutput);
                }
            };
            CreditApplicationNwHelper.handler.postDelayed(CreditApplicationNwHelper.runnable, 5000);
            return;
        }
        CreditApplicationNwHelper.onDocumentConfirmResult(inquiryOutput, this.activity, this.output, this.pageOutput);
    }
}
