package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity

/**
 * Close action of the amount dialog; resumes scanning.
 */
internal class AmountCancelAction(private val activity: PublicShoppingPaymentQrScannerActivity) :
    () -> Unit {
    /**
     * The next scan goes through onQrCodeScanned and its password check again.
     */
    override fun invoke() {
        PublicShoppingPaymentQrScannerActivity.restartScanner(activity)
    }
}
