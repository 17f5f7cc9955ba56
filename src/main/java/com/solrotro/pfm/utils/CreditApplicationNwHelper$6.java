/*
 * Holds the four values captured from the document confirm call: the activity plus the inquiry,
 * document and page outputs. The fallback path passes them unchanged to
 * CreditApplicationNwHelper.onDocumentConfirmResult. On the cross-selling path the error is shown
 * first, and all follow-up work waits in the dismiss callback, which launches the application
 * status complete service through AccountDetailNavigator.
 */
package com.solrotro.pfm.utils;

import app.core.SessionStore;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingTransferCreditAccountBean;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingApplicationStatusCompleteMobileInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

/**
 * Error callback of the document confirm service. A stored transfer credit account preference
 * takes over error handling. Without it, the regular handling in onDocumentConfirmResult runs.
 */
final class CreditApplicationNwHelper$6 implements ServiceLauncher.ErrorCallback {
    final BaseActivity val$activity;
    final CreditUtilizationDocumentConfirmNwMobilePageOutput val$pageOutput;
    final CreditUtilizationDocumentConfirmNwMobileOutput val$selectedDocumentDetailsOutput;
    final CreditUtilizationInquiryNwMobileOutput val$selectedItemOutput;

    CreditApplicationNwHelper$6(final BaseActivity val$activity, final CreditUtilizationInquiryNwMobileOutput val$selectedItemOutput, final CreditUtilizationDocumentConfirmNwMobileOutput val$selectedDocumentDetailsOutput, final CreditUtilizationDocumentConfirmNwMobilePageOutput val$pageOutput) {
        this.val$activity = val$activity;
        this.val$selectedItemOutput = val$selectedItemOutput;
        this.val$selectedDocumentDetailsOutput = val$selectedDocumentDetailsOutput;
        this.val$pageOutput = val$pageOutput;
    }

    @Override
    public final void onError(final ErrorOutput errorOutput) {
        // The session value is looked up twice, once for the null test and once for the cast; a
        // value of another type under this key would throw ClassCastException on the next line.
        if (SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null) {
            final DigitalCrossSellingTransferCreditAccountBean transferCreditAccount = (DigitalCrossSellingTransferCreditAccountBean)SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE");
            // When the bean exists but isDcs is false, the regular handling in onDocumentConfirmResult runs.
            if (transferCreditAccount.isDcs()) {
                // Nothing below runs until showErrorDialog calls onDismissed, so the status
                // complete launch is tied to the dialog closing and not to the error itself.
                this.val$activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                    @Override
                    public final void onDismissed() {
                        final DigitalCrossSellingApplicationStatusCompleteMobileInput digitalCrossSellingApplicationStatusCompleteMobileInput = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
                        // The flow ended in an error, so completion is reported with false.
                        digitalCrossSellingApplicationStatusCompleteMobileInput.setCreditFlowCompletedSuccessfully(false);
                        final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CreditApplicationNwHelper$6.this.val$activity));
                        // Two intent flag bits are combined and set on the navigator before
                        // launchServiceAndFinish is called.
                        launcher.intentFlags = 67108864 | 536870912;
                        launcher.launchServiceAndFinish("cs//appl/digitalcrossselling/application/statuscomplete", (BaseInputBean)digitalCrossSellingApplicationStatusCompleteMobileInput, (BaseOutputBean)null);
                    }
                });
                // Without this return, onDocumentConfirmResult would run right after the dialog is
                // requested, on top of the cross-selling handling.
                return;
            }
        }
        // Reached when no preference bean is stored or its isDcs is false; errorOutput itself is
        // not passed on.
        CreditApplicationNwHelper.onDocumentConfirmResult(this.val$selectedItemOutput, this.val$activity, this.val$selectedDocumentDetailsOutput, this.val$pageOutput);
    }
}
