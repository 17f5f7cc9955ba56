package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

/**
 * Receives the apply-ok response and applies the same 5-second retry pattern as $3.
 */
final class CreditApplicationNwHelper$38 implements ServiceLauncher.ItemReceiver {
    final BaseActivity activity;

    CreditApplicationNwHelper$38(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        final StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
        if (!standbyCreditApplyOkNwMobileOutput.endRetry) {
            // Poll again after 5 seconds until the service reports the end of retries
            if (CreditApplicationNwHelper.pendingRunnable != null) {
                // This uses the same static pendingRunnable and handler as $3, so it also cancels
                // a queued inquiry retry. Only one retry of either kind is ever pending.
                CreditApplicationNwHelper.handler.removeCallbacks(CreditApplicationNwHelper.pendingRunnable);
            }
            CreditApplicationNwHelper.pendingRunnable = new Runnable() {
                public final void run() {
                    CreditApplicationNwHelper.delayedApplyResult(standbyCreditApplyOkNwMobileOutput, activity);
                }
            };
            CreditApplicationNwHelper.handler.postDelayed(CreditApplicationNwHelper.pendingRunnable, 5000);
            return;
        }
        // Runs only once endRetry is true.
        CreditApplicationNwHelper.applyResult(standbyCreditApplyOkNwMobileOutput, this.activity);
    }
}
