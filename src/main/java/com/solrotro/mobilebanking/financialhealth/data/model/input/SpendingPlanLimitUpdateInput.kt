/*
 * Input object holding a reassignable list of SpendingsUpdateAlertInput entries, one for each
 * spending-plan category.
 */
package com.solrotro.mobilebanking.financialhealth.data.model.input

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.input.spendings.SpendingsUpdateAlertInput

class SpendingPlanLimitUpdateInput(
    var spendingPlanCategories: ArrayList<SpendingsUpdateAlertInput>
) : BaseGsonInput()
