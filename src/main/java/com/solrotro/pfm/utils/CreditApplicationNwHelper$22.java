/*
 * Handles one round of the application status poll that follows the ok-apply request. While
 * endRetry is false, it queues a call to pollApplicationStatus with the same okOutput, replacing
 * any queued poll. When endRetry is true, it moves straight to loadApplyOkDetails.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

final class CreditApplicationNwHelper$22 implements ServiceLauncher.SuccessCallback
{
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$22(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApplyOkNwMobileOutput okOutput = (StandbyCreditApplyOkNwMobileOutput)baseOutputBean;
        if (!okOutput.endRetry) {
            // The previous poll is removed from the shared handler so only this latest one will
            // run. Polls queued by the other callbacks that share the field are dropped as well.
            if (CreditApplicationNwHelper.runnable != null) {
                CreditApplicationNwHelper.handler.removeCallbacks(CreditApplicationNwHelper.runnable);
            }
            CreditApplicationNwHelper.runnable = new Runnable() {
                @Override
                public final void run() {
                    CreditApplicationNwHelper.pollApplicationStatus(okOutput, CreditApplicationNwHelper$22.this.val$activity);
                }
            };
            // After 5000 ms the same okOutput reaches pollApplicationStatus.
            CreditApplicationNwHelper.handler.postDelayed(CreditApplicationNwHelper.runnable, 5000L);
            return;
        }
        // With endRetry set, loadApplyOkDetails runs at once.
        CreditApplicationNwHelper.loadApplyOkDetails(okOutput, this.val$activity);
    }
}
