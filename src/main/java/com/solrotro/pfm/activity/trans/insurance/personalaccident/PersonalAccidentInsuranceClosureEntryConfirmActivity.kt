/*
 * Confirmation step for closing a personal accident insurance policy: it gives the base confirm
 * screen no help type, the closureconfirmok request path and no request body.
 */
package com.solrotro.pfm.activity.trans.insurance.personalaccident

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

/**
 *
 * Personel Accidend Insurance Closure Confirmation
 *
 */
class PersonalAccidentInsuranceClosureEntryConfirmActivity :
    AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_NONE as IntValued

    override fun getRequestUrl(): String = "cs//personalaccident/closureconfirmok"

    override fun getRequestBody(): String? = null
}
