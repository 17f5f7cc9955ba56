/*
 * Shows consent details in a web view, and its back handling depends on fromMediaItemList.
 */
package com.solrotro.pfm.activity.cells.accountaggregation

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.solrotro.pfm.activity.cells.bean.ConsentDetailWebInitializationParameters

class ConsentDetailWebViewActivity : GarantiCellsWebViewActivity() {

    companion object
    /**
     * While false, back runs the default handling and then finish().
     */
    var fromMediaItemList = false
    override fun onBackPressed() {
        if (fromMediaItemList) {
            // With no action set, the screen finishes itself; otherwise onFinishFromBack decides
            // what happens.
            if ((initParams as ConsentDetailWebInitializationParameters).consentWebViewAction == null) {
                finish()
            }
            (initParams as ConsentDetailWebInitializationParameters).consentWebViewAction?.onFinishFromBack(
                this
            )
        } else {
            super.onBackPressed()
            finish()
        }
    }
}
