/*
 * Hosts the Masterpass operations web page and provides a static helper that dismisses a given
 * dialog, which the error dialog's button listener uses.
 */
package com.solrotro.pfm.activity.cells.masterpassoperations

import com.solrotro.android.dialog.GTCellsDialog
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class MasterpassOperationsActivity : GarantiCellsWebViewActivity() {
    companion object {
        @JvmStatic
        fun dismissDialog(dialog: GTCellsDialog) {
            dialog.dismiss()
        }
    }
}
