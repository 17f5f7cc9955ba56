/*
 * Error callback for a service launch: on any error it calls resetTopUpSection, which hides the
 * activity's field errors, clears its operator selectors, hides the top-up container and tells any
 * search state listener false.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class TransactionBaseTopUpActivity$1 implements ServiceLauncher.ErrorCallback {
    final TransactionBaseTopUpActivity activity;

    TransactionBaseTopUpActivity$1(final TransactionBaseTopUpActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(final ErrorOutput errorOutput) {
        this.activity.resetTopUpSection();
    }
}
