package com.solrotro.pfm.activity.cells.accountaggregation

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.solrotro.pfm.activity.cells.bean.ConsentDetailWebInitializationParameters

class ConsentDetailWebViewActivity : GarantiCellsWebViewActivity() {

    companion object
    var fromMediaItemList = false
    override fun onBackPressed() {
        if (fromMediaItemList) {
            if ((writeToParcel as ConsentDetailWebInitializationParameters).consentWebViewAction == null) {
                finish()
            }
            (writeToParcel as ConsentDetailWebInitializationParameters).consentWebViewAction?.IconCompatParcelizer(
                this
            )
        } else {
            super.onBackPressed()
            finish()
        }
    }
}
