/*
 * Listener that casts each output to QuickMoneyTransferToNameNewRecordEntryMobileOutput and hands
 * it, with the held activity, to the activity's static onNewRecordEntryReceived; any other output
 * type throws ClassCastException.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameNewRecordEntryMobileOutput;

final class QuickMoneyTransferRetailNewRecordActivity$13 implements QuickMoneyTransferRetailNewRecordActivity.OutputListener {
    final QuickMoneyTransferRetailNewRecordActivity activity;
    QuickMoneyTransferRetailNewRecordActivity$13(QuickMoneyTransferRetailNewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOutput(Object output) {
        QuickMoneyTransferRetailNewRecordActivity.onNewRecordEntryReceived(this.activity, ((QuickMoneyTransferToNameNewRecordEntryMobileOutput)output));
    }
}
