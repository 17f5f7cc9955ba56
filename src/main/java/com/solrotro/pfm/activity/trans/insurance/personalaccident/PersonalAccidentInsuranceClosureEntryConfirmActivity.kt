package com.solrotro.pfm.activity.trans.insurance.personalaccident

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import o.collectSwipeEvent

/**
 *
 * Personel Accidend Insurance Closure Confirmation
 *
 */
class PersonalAccidentInsuranceClosureEntryConfirmActivity :
    AbstractTransactionConfirmActivity() {

    /**
     * The closure path the entry screen submits to, with "ok" appended; change both together.
     */
    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_NONE as collectSwipeEvent

    override fun MediaMetadataCompat(): String = "cs//personalaccident/closureconfirmok"

    override fun fromMediaMetadata(): String? = null
}
