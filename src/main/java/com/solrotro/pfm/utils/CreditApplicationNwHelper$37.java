/*
 * Error callback that treats a failed request like a finished poll: whatever the error, it calls
 * loadMkdApplyOkDetails with the apply-ok output and activity captured at construction, the same
 * step $38 takes once endRetry is true.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

final class CreditApplicationNwHelper$37 implements ServiceLauncher.ErrorCallback {
    final StandbyCreditApplyOkNwMobileOutput output;
    final BaseActivity activity;

    CreditApplicationNwHelper$37(StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput, BaseActivity baseActivity) {
        this.output = standbyCreditApplyOkNwMobileOutput;
        this.activity = baseActivity;
    }

    public final void onError(ErrorOutput errorOutput) {
        CreditApplicationNwHelper.loadMkdApplyOkDetails(this.output, this.activity);
    }
}
