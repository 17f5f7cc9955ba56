/*
 * Bridges password dialog results back to the scanner activity: a confirmed password runs the
 * pending action, skips future checks, and closes the dialog; cancelling resumes scanning.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity

import com.solrotro.pfm.fragments.PasswordDialogFragment

internal class PasswordResultReceiver(
    val onSuccess: () -> Unit,
    val activity: PublicShoppingPaymentQrScannerActivity,
    val fragment: PasswordDialogFragment
) : PasswordDialogFragment.PasswordListener {
    override fun onPasswordConfirmed() {
        onSuccess()
        // onSuccess runs before the flag is set, so the action it starts is unaffected by the
        // flag.
        PublicShoppingPaymentQrScannerActivity.markPasswordVerified(activity)
        fragment.dismiss()
    }

    override fun onCancelled() {
        PublicShoppingPaymentQrScannerActivity.restartScanner(activity)
    }
}
