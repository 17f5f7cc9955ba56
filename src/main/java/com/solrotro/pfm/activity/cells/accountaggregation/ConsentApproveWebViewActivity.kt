package com.solrotro.pfm.activity.cells.accountaggregation

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class ConsentApproveWebViewActivity : GarantiCellsWebViewActivity() {

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    companion object
}
