/*
 * Final step of the shopping insurance closure: it gives the base confirm screen the
 * closure-confirm-ok request path, a null request body and the none how-to type as subtitle.
 */
package com.solrotro.pfm.activity.trans.insurance.shoppinginsurance

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import app.core.IntValued

/**
 * Confirmation screen for closing a shopping insurance policy.
 */
class ShoppingInsuranceClosureEntryConfirmActivity : AbstractTransactionConfirmActivity() {
   override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_NONE

   override fun getRequestUrl() = "cs//appl/insurance/shopping/closureconfirmok"

   override fun getRequestBody(): String? = null
}
