/*
 * Success callback for the signed-in QR entry request. It passes the service output back to the
 * caller under "QR_ENTRY_OUTPUT" and closes the scanner.
 */
package com.solrotro.pfm.activity.trans.moneytransfers.qr;

import android.content.Intent;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithQREntryMobileOutput;

final class MoneyTransferWithQRScannerActivity$ResultReceiver implements ServiceLauncher.ItemReceiver {
    final MoneyTransferWithQRScannerActivity activity;

    MoneyTransferWithQRScannerActivity$ResultReceiver(MoneyTransferWithQRScannerActivity moneyTransferWithQRScannerActivity) {
        this.activity = moneyTransferWithQRScannerActivity;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseOutputBean) {
        MoneyTransferWithQREntryMobileOutput moneyTransferWithQREntryMobileOutput = (MoneyTransferWithQREntryMobileOutput) baseOutputBean;
        Intent intent = new Intent();
        intent.putExtra("QR_ENTRY_OUTPUT", moneyTransferWithQREntryMobileOutput);
        // -1 is Activity.RESULT_OK, so the caller treats the scan as complete and finish ends the
        // scanner.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
