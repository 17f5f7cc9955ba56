package com.solrotro.pfm.utils;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

/**
 * Error handler for the standby credit OK inquiry.
 */
final class CreditApplicationNwHelper$21 implements ServiceLauncher.ErrorCallback
{
    final StandbyCreditApplyOkNwMobileOutput val$okOutput;
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$21(final StandbyCreditApplyOkNwMobileOutput val$okOutput, final BaseActivity val$activity) {
        this.val$okOutput = val$okOutput;
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onError(final ErrorOutput errorOutput) {
        // The error is not read. A failure takes the same loadApplyOkDetails path as a result with
        // endRetry set.
        CreditApplicationNwHelper.loadApplyOkDetails(this.val$okOutput, this.val$activity);
    }
}
