/*
 * Error callback paired with the success receiver when the last-transfers listener requests a
 * deletion. It keeps the listener that created it, and its write throws
 * UnsupportedOperationException for any ErrorOutput it receives.
 */
package com.solrotro.pfm.fragments.transhub;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class TransactionHubCorporateMoneyTransfersFragment$3$2 implements ServiceLauncher.write {
    final TransactionHubCorporateMoneyTransfersFragment$3 listener;

    TransactionHubCorporateMoneyTransfersFragment$3$2(final TransactionHubCorporateMoneyTransfersFragment$3 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void write(final ErrorOutput errorOutput) {
        throw new UnsupportedOperationException();
    }
}
