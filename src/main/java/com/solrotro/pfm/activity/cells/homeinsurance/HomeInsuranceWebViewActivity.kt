/*
 * Hosts the home insurance web page; pressing back runs the base handling and then always finishes
 * this screen.
 */
package com.solrotro.pfm.activity.cells.homeinsurance

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class HomeInsuranceWebViewActivity : GarantiCellsWebViewActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object
}
