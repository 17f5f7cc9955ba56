/*
 * A fund transactions hub web view activity that adds nothing to its cells base.
 */
package com.solrotro.pfm.activity.cells.fund

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class FundTransactionsHubWebViewActivity : GarantiCellsWebViewActivity() {
    companion object
}
