/*
 * Marks the web view activity that hosts the commercial card application page; it adds no behavior
 * of its own.
 */
package com.solrotro.pfm.activity.cells.commercialcardapplication

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class CommercialCardApplicationActivity : GarantiCellsWebViewActivity() {
    companion object
}
