/*
 * Resumes scanning on the QR scanner activity when the password dialog is dismissed.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity

import com.solrotro.pfm.fragments.PasswordDialogFragment

internal class PasswordDismissCallback(private val activity: PublicShoppingPaymentQrScannerActivity) : PasswordDialogFragment.DismissListener {
    override fun onDismissed() {
        PublicShoppingPaymentQrScannerActivity.restartScanner(activity)
    }

}
