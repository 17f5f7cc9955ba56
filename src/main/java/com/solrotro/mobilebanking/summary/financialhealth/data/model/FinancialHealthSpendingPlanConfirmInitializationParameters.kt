/*
 * Carries the chosen categories and their total amount to the confirm page.
 */
package com.solrotro.mobilebanking.summary.financialhealth.data.model

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput

import java.math.BigDecimal

class FinancialHealthSpendingPlanConfirmInitializationParameters : NavigationCommonBasePageOutput() {
    /**
     * Both properties are lateinit, so reading either one before it is assigned throws.
     */
    lateinit var categoryList: ArrayList<FinancialHealthSpendingPlanCategoryOutput>
    lateinit var totalSpendingPlanAmount: BigDecimal
}
