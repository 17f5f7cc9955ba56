package com.solrotro.pfm.activity.trans.insurance.smeinsuranceclosure

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import shared.HowTo

class SmeInsuranceClosureEntryConfirmActivity : AbstractTransactionConfirmActivity() {
   override fun getConfirmHowToType(): HowTo = HowToType.HOW_TO_TYPE_NONE
   /**
    * This is the final call after confirmation. It pairs with sme/closureconfirm sent from the
    * entry screen.
    */
   override fun getResultServicePath() = "cs//appl/insurance/sme/closureconfirmok"
   override fun getSecondaryServicePath(): String? = null
}
