/*
 * Hosts the debt structure web page, supplying its own layout resource to the shared cells web
 * view activity base.
 */
package com.solrotro.pfm.activity.cells.debt

import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class DebtStructureActivity : GarantiCellsWebViewActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_debt_structure_webview
    }

    companion object
}
