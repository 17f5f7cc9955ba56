/*
 * Listener that casts each output to QuickMoneyTransferToNameNewRecordEntryMobileOutput and hands
 * it, with the held activity, to QuickMoneyTransferRetailNewRecordActivity.access$5400; any other
 * output type throws ClassCastException.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameNewRecordEntryMobileOutput;

final class QuickMoneyTransferRetailNewRecordActivity$15 implements QuickMoneyTransferRetailNewRecordActivity.OutputListener {
    final QuickMoneyTransferRetailNewRecordActivity activity;
    QuickMoneyTransferRetailNewRecordActivity$15(QuickMoneyTransferRetailNewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOutput(Object output) {
        QuickMoneyTransferRetailNewRecordActivity.access$5400(this.activity, ((QuickMoneyTransferToNameNewRecordEntryMobileOutput)output));
    }
}
