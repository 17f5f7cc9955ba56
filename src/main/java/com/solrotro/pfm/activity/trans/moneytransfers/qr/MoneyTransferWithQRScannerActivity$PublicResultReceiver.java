/*
 * Success callback for the public QR entry request. It returns the service output to the caller as
 * the activity result and closes the scanner.
 */
package com.solrotro.pfm.activity.trans.moneytransfers.qr;

import android.content.Intent;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithQREntryMobileOutput;

final class MoneyTransferWithQRScannerActivity$PublicResultReceiver implements ServiceLauncher.ItemReceiver {
    final MoneyTransferWithQRScannerActivity activity;

    MoneyTransferWithQRScannerActivity$PublicResultReceiver(MoneyTransferWithQRScannerActivity moneyTransferWithQRScannerActivity) {
        this.activity = moneyTransferWithQRScannerActivity;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseOutputBean) {
        // The cast assumes the public entry service answers with the same output type as the
        // signed-in one.
        MoneyTransferWithQREntryMobileOutput moneyTransferWithQREntryMobileOutput = (MoneyTransferWithQREntryMobileOutput) baseOutputBean;
        Intent intent = new Intent();
        intent.putExtra("QR_ENTRY_OUTPUT", moneyTransferWithQREntryMobileOutput);
        // -1 is Activity.RESULT_OK, and the caller reads the output from the "QR_ENTRY_OUTPUT"
        // extra.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
