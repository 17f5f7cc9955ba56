package com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput
import com.solrotro.pfm.output.common.ComboOutputData

/**
 * What the spending plan's category selection page gets: every category it offers, and those the
 * plan already holds.
 */
class FinancialHealthCategorySelectionInitializationParameters : NavigationCommonBasePageOutput() {
    lateinit var selectedCategoryList: ArrayList<ComboOutputData>
    lateinit var categoryList: ArrayList<ComboOutputData>
}
