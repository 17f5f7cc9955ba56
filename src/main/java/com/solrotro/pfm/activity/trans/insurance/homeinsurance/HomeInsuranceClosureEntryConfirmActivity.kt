package com.solrotro.pfm.activity.trans.insurance.homeinsurance

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import o.collectSwipeEvent

class HomeInsuranceClosureEntryConfirmActivity : AbstractTransactionConfirmActivity() {

    /**
     * Same HOW_TO_TYPE_NONE as the entry screen.
     */
    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_NONE

    override fun fromMediaMetadata(): String? = null

    override fun MediaMetadataCompat(): String {
        // Shares the "cs//appl/insurance/home/" prefix with the closureconfirm path sent from the
        // entry screen.
        return "cs//appl/insurance/home/closureconfirmok"
    }
}
