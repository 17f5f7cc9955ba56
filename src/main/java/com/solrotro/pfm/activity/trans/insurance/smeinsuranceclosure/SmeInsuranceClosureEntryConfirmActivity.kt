/*
 * Final step of the SME insurance closure: it gives the base confirm screen the closure-confirm-ok
 * path, no request body and no how-to subtitle.
 */
package com.solrotro.pfm.activity.trans.insurance.smeinsuranceclosure

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import app.core.IntValued

class SmeInsuranceClosureEntryConfirmActivity : AbstractTransactionConfirmActivity() {
   override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_NONE
   override fun getRequestUrl() = "cs//appl/insurance/sme/closureconfirmok"
   override fun getRequestBody(): String? = null
}
