package com.solrotro.pfm.activity.trans.moneytransfers.qr;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

/**
 * Takes the scanner activity so the popup is shown on the screen that started the request.
 */
final class MoneyTransferWithQRScannerActivity$PublicErrorListener implements ServiceLauncher.ErrorReceiver {
    final MoneyTransferWithQRScannerActivity activity;

    MoneyTransferWithQRScannerActivity$PublicErrorListener(MoneyTransferWithQRScannerActivity moneyTransferWithQRScannerActivity) {
        this.activity = moneyTransferWithQRScannerActivity;
    }

    @Override
    public final void write(ErrorOutput errorOutput) {
        this.activity.showErrorPopup(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
    }
}
