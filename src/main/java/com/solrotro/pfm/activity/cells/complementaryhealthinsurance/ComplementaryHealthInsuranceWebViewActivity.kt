/*
 * A GarantiCellsWebViewActivity that also finishes itself after the base class handles a back
 * press.
 */
package com.solrotro.pfm.activity.cells.complementaryhealthinsurance

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class ComplementaryHealthInsuranceWebViewActivity : GarantiCellsWebViewActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {

    }
}
