/*
 * Error handler for the credit utilization inquiry. When the session holds a
 * transfer-credit-account bean whose isDcs() is true, it shows the error in a dialog. Once that
 * dialog is dismissed, it reports the cross-selling credit flow as not completed through
 * launchServiceAndFinish. In every other case it ignores the error content and continues with
 * onUtilizationResult on the captured output, as an inquiry with endRetry set does.
 */
package com.solrotro.pfm.utils;

import app.core.SessionStore;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingTransferCreditAccountBean;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingApplicationStatusCompleteMobileInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$28 implements ServiceLauncher.ErrorCallback
{
    final BaseActivity val$activity;
    final CreditUtilizationInquiryNwMobileOutput val$output;
    
    CreditApplicationNwHelper$28(final BaseActivity val$activity, final CreditUtilizationInquiryNwMobileOutput val$output) {
        this.val$activity = val$activity;
        this.val$output = val$output;
    }
    
    @Override
    public final void onError(final ErrorOutput errorOutput) {
        // Without the preference, the error goes to onUtilizationResult. If the preference is present but
        // isDcs() is false, the error also goes to onUtilizationResult.
        if (SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null) {
            // The session value is read a second time and cast without a type check, so this key
            // must hold a DigitalCrossSellingTransferCreditAccountBean.
            if (((DigitalCrossSellingTransferCreditAccountBean)SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
                // The error content is shown only on this path. The follow-up call waits until the
                // user dismisses the dialog.
                this.val$activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                    @Override
                    public final void onDismissed() {
                        final DigitalCrossSellingApplicationStatusCompleteMobileInput digitalCrossSellingApplicationStatusCompleteMobileInput = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
                        // The flow is marked as not completed successfully, because this point is
                        // reached only from an inquiry error.
                        digitalCrossSellingApplicationStatusCompleteMobileInput.setCreditFlowCompletedSuccessfully(false);
                        final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(CreditApplicationNwHelper$28.this.val$activity));
                        // The intent flags are set on the navigator before the launch call so they
                        // apply to it.
                        accountDetailNavigator.intentFlags = 603979776;
                        // No output bean is passed, only the status-complete input.
                        accountDetailNavigator.launchServiceAndFinish("cs//appl/digitalcrossselling/application/statuscomplete", (BaseInputBean)digitalCrossSellingApplicationStatusCompleteMobileInput, (BaseOutputBean) null);
                    }
                });
            }
            else {
                CreditApplicationNwHelper.onUtilizationResult(this.val$output, this.val$activity);
            }
        }
        else {
            CreditApplicationNwHelper.onUtilizationResult(this.val$output, this.val$activity);
        }
    }
}
