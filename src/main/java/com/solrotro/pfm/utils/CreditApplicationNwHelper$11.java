/*
 * Handles one round of an inquiry poll. While endRetry is false, it schedules the same output to
 * be passed to pollNbsmInquiry again on the shared handler. Once endRetry is true, it passes the
 * result on. Only one poll is kept queued, through the static runnable field.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyNBSMInquiryNwMobileOutput;

final class CreditApplicationNwHelper$11 implements ServiceLauncher.SuccessCallback
{
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$11(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApplyNBSMInquiryNwMobileOutput inquiryOutput = (StandbyCreditApplyNBSMInquiryNwMobileOutput)baseOutputBean;
        if (!inquiryOutput.endRetry) {
            // Any poll already queued is removed first, so repeated responses never stack several
            // delayed runs. The runnable field is shared with the other polling callbacks, so this
            // also drops a poll they have queued.
            if (CreditApplicationNwHelper.runnable != null) {
                CreditApplicationNwHelper.handler.removeCallbacks(CreditApplicationNwHelper.runnable);
            }
            CreditApplicationNwHelper.runnable = new Runnable() {
                @Override
                public final void run() {
                    CreditApplicationNwHelper.pollNbsmInquiry(inquiryOutput, CreditApplicationNwHelper$11.this.val$activity);
                }
            };
            // After 5000 ms the same output reaches pollNbsmInquiry.
            CreditApplicationNwHelper.handler.postDelayed(CreditApplicationNwHelper.runnable, 5000L);
            return;
        }
        // With endRetry set, the result goes to sendApply4Result at once, with no delay.
        CreditApplicationNwHelper.sendApply4Result(inquiryOutput, this.val$activity);
    }
}
