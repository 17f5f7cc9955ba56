/*
 * A web view screen whose back press runs the inherited handling and then finishes the activity.
 */
package com.solrotro.pfm.activity.cells.posaggregation

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class PosAggregationWebViewActivity : GarantiCellsWebViewActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object

}
