/*
 * Web view activity for the card transaction dispute screen; its static helper lets the dispute
 * reaction dismiss its error dialog.
 */
package com.solrotro.pfm.activity.cells.cardtransactiondispute

import com.solrotro.android.dialog.GTCellsDialog
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class CardTransactionDisputeActivity: GarantiCellsWebViewActivity() {

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: GTCellsDialog) {
            dialog.dismiss()
        }
    }
}
