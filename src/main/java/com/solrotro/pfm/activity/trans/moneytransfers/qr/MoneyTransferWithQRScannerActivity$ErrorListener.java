/*
 * Error callback for the signed-in QR entry request: it shows the service error in a popup that
 * only dismisses and leaves the scanner open.
 */
package com.solrotro.pfm.activity.trans.moneytransfers.qr;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

final class MoneyTransferWithQRScannerActivity$ErrorListener implements ServiceLauncher.ErrorReceiver {
    final MoneyTransferWithQRScannerActivity activity;

    MoneyTransferWithQRScannerActivity$ErrorListener(MoneyTransferWithQRScannerActivity moneyTransferWithQRScannerActivity) {
        this.activity = moneyTransferWithQRScannerActivity;
    }

    @Override
    public final void write(ErrorOutput errorOutput) {
        this.activity.showErrorPopup(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
    }
}
