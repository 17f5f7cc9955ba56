package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingTransferCreditAccountBean;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingApplicationStatusCompleteMobileInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;
import o.setExitTransition;

/**
 * Error handler for the credit utilization inquiry. It branches on a stored cross-selling
 * preference.
 */
final class CreditApplicationNwHelper$28 implements ServiceLauncher.write
{
    final BaseActivity val$activity;
    final CreditUtilizationInquiryNwMobileOutput val$output;
    
    CreditApplicationNwHelper$28(final BaseActivity val$activity, final CreditUtilizationInquiryNwMobileOutput val$output) {
        this.val$activity = val$activity;
        this.val$output = val$output;
    }
    
    @Override
    public final void write(final ErrorOutput errorOutput) {
        // Without the preference, the error goes to access$4400. If the preference is present but
        // isDcs() is false, nothing is done at all.
        if (setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null) {
            if (((DigitalCrossSellingTransferCreditAccountBean)setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
                // In a cross-selling flow the error popup closes with DISMISS. Closing it reports
                // the credit flow as not completed.
                this.val$activity.MediaBrowserCompat$CustomActionResultReceiver(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.IconCompatParcelizer() {
                    @Override
                    public final void IconCompatParcelizer() {
                        final DigitalCrossSellingApplicationStatusCompleteMobileInput digitalCrossSellingApplicationStatusCompleteMobileInput = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
                        digitalCrossSellingApplicationStatusCompleteMobileInput.setCreditFlowCompletedSuccessfully(false);
                        new setAlignmentMode(new WeakReference<BaseActivity>(CreditApplicationNwHelper$28.this.val$activity)).write = 603979776;
                        // The status-complete call sends no output bean.
                        new setAlignmentMode(new WeakReference<BaseActivity>(CreditApplicationNwHelper$28.this.val$activity)).read("cs//appl/digitalcrossselling/application/statuscomplete", (BaseInputBean)digitalCrossSellingApplicationStatusCompleteMobileInput, (BaseOutputBean) null);
                    }
                });
            }
        }
        else {
            CreditApplicationNwHelper.access$4400(this.val$output, this.val$activity);
        }
    }
}
