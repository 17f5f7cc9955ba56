/*
 * A GarantiCellsWebViewActivity whose only added behavior is on back press: after the base class
 * handles it, the activity is finished. onCreate, onPostCreate and onResume only call their super
 * methods.
 */
package com.solrotro.pfm.activity.cells.corporatesustainability

import android.os.Bundle

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

class SectoralImpactAnalysisWebViewActivity : GarantiCellsWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {

    }
}
