package com.solrotro.pfm.activity.trans.insurance.modularhealthinsurance

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

/**
 *
 * Modular Health Cancel confirmation screen
 *
 */
class ModularHealthCancelConfirmActivity : AbstractTransactionConfirmActivity() {

    /**
     * Shows no help type; the cast throws ClassCastException if HOW_TO_TYPE_NONE is not a
     * IntValued.
     */
    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_NONE as IntValued

    /**
     * Matches the path in no entry screen here; keep it in step with whatever submits the cancel
     * request.
     */
    override fun getRequestUrl(): String = "cs//modularhealth/cancelok"

    override fun getRequestBody(): String? = null
}
