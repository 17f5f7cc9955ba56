package com.solrotro.pfm.activity.trans.insurance.savinginsurance

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

/**
 *
 * Saving Insurance Closure Confirmation
 *
 */
class SavingInsuranceClosureEntryConfirmActivity :
    AbstractTransactionConfirmActivity() {

    /**
     * The NONE cast throws ClassCastException if HowToType is not a IntValued.
     */
    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_NONE as IntValued

    /**
     * The entry screen's closure path with "ok" appended; change both together.
     */
    override fun getRequestUrl(): String = "cs//savinginsurance/closureconfirmok"

    override fun getRequestBody(): String? = null
}
