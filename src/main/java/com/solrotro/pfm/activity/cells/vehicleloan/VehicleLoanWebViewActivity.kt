/*
 * Finishes the vehicle loan web view screen on back press, after the base class's own back
 * handling has run.
 */
package com.solrotro.pfm.activity.cells.vehicleloan

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class VehicleLoanWebViewActivity : GarantiCellsWebViewActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object
}
