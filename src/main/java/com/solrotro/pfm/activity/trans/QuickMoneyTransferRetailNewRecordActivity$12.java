/*
 * Listener that casts each output it receives to QuickEFTToAccountUpdateMobileOutput and passes
 * it, with the held activity, to QuickMoneyTransferRetailNewRecordActivity.access$5300; any other
 * output type throws ClassCastException.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;

final class QuickMoneyTransferRetailNewRecordActivity$12 implements QuickMoneyTransferRetailNewRecordActivity.OutputListener {
    final QuickMoneyTransferRetailNewRecordActivity activity;
    QuickMoneyTransferRetailNewRecordActivity$12(QuickMoneyTransferRetailNewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOutput(Object output) {
        QuickMoneyTransferRetailNewRecordActivity.access$5300(this.activity, ((QuickEFTToAccountUpdateMobileOutput)output));
    }
}
