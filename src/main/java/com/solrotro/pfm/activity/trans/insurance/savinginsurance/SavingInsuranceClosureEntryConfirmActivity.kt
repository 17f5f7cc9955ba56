package com.solrotro.pfm.activity.trans.insurance.savinginsurance

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import o.collectSwipeEvent

/**
 *
 * Saving Insurance Closure Confirmation
 *
 */
class SavingInsuranceClosureEntryConfirmActivity :
    AbstractTransactionConfirmActivity() {

    /**
     * The NONE cast throws ClassCastException if HowToType is not a collectSwipeEvent.
     */
    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_NONE as collectSwipeEvent

    /**
     * The entry screen's closure path with "ok" appended; change both together.
     */
    override fun MediaMetadataCompat(): String = "cs//savinginsurance/closureconfirmok"

    override fun fromMediaMetadata(): String? = null
}
