/*
 * Gives the base confirm activity the confirm path for a home insurance closure, with the none
 * subtitle type and no request body.
 */
package com.solrotro.pfm.activity.trans.insurance.homeinsurance

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class HomeInsuranceClosureEntryConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_NONE

    override fun getRequestBody(): String? = null

    override fun getRequestUrl(): String {
        return "cs//appl/insurance/home/closureconfirmok"
    }
}
