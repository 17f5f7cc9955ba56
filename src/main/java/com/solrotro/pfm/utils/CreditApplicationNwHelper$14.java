/*
 * Handles one round of the credit utilization inquiry poll. If endRetry is false, it replaces any
 * queued poll with one that calls loadUtilizationResult with the same output after 5000 ms.
 * Otherwise it hands the output to onUtilizationResult.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;

final class CreditApplicationNwHelper$14 implements ServiceLauncher.SuccessCallback
{
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$14(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final CreditUtilizationInquiryNwMobileOutput output = (CreditUtilizationInquiryNwMobileOutput)baseOutputBean;
        if (!output.endRetry) {
            // Clearing the shared runnable first keeps at most one delayed poll queued across all
            // callbacks that use this field, including polls of other kinds.
            if (CreditApplicationNwHelper.runnable != null) {
                CreditApplicationNwHelper.handler.removeCallbacks(CreditApplicationNwHelper.runnable);
            }
            CreditApplicationNwHelper.runnable = new Runnable() {
                @Override
                public final void run() {
                    CreditApplicationNwHelper.loadUtilizationResult(output, CreditApplicationNwHelper$14.this.val$activity);
                }
            };
            CreditApplicationNwHelper.handler.postDelayed(CreditApplicationNwHelper.runnable, 5000L);
            return;
        }
        // With endRetry set, onUtilizationResult runs at once.
        CreditApplicationNwHelper.onUtilizationResult(output, this.val$activity);
    }
}
