package com.solrotro.pfm.utils;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyNBSMInquiryNwMobileOutput;

/**
 * Error handler for the NBSM inquiry.
 */
final class CreditApplicationNwHelper$17 implements ServiceLauncher.ErrorCallback
{
    final StandbyCreditApplyNBSMInquiryNwMobileOutput val$inquiryOutput;
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$17(final StandbyCreditApplyNBSMInquiryNwMobileOutput val$inquiryOutput, final BaseActivity val$activity) {
        this.val$inquiryOutput = val$inquiryOutput;
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onError(final ErrorOutput errorOutput) {
        // The error content is not read. A failed round goes to sendApply4Result, exactly as a result
        // with endRetry set does.
        CreditApplicationNwHelper.sendApply4Result(this.val$inquiryOutput, this.val$activity);
    }
}
