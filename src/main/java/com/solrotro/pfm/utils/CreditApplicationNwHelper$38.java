/*
 * Polls the standby-credit apply status until the service sets endRetry. Each response with
 * endRetry false schedules pollMkdApplicationStatus with that response on the shared static
 * handler after 5000 ms, replacing any Runnable kept in the shared runnable field, which $3 uses
 * too. Once endRetry is true, loadMkdApplyOkDetails gets the final response.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

final class CreditApplicationNwHelper$38 implements ServiceLauncher.SuccessCallback {
    final BaseActivity activity;

    CreditApplicationNwHelper$38(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void onSuccess(BaseOutputBean baseOutputBean) {
        final StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
        if (!standbyCreditApplyOkNwMobileOutput.endRetry) {
            // Poll again after 5 seconds until the service reports the end of retries
            if (CreditApplicationNwHelper.runnable != null) {
                CreditApplicationNwHelper.handler.removeCallbacks(CreditApplicationNwHelper.runnable);
            }
            CreditApplicationNwHelper.runnable = new Runnable() {
                public final void run() {
                    // The latest response, not the first one, is passed along, so the next poll
                    // receives the newest server result.
                    CreditApplicationNwHelper.pollMkdApplicationStatus(standbyCreditApplyOkNwMobileOutput, activity);
                }
            };
            CreditApplicationNwHelper.handler.postDelayed(CreditApplicationNwHelper.runnable, 5000);
            return;
        }
        CreditApplicationNwHelper.loadMkdApplyOkDetails(standbyCreditApplyOkNwMobileOutput, this.activity);
    }
}
