package com.solrotro.pfm.activity.trans.fmcurrencyhedgeddepositaccount

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference

import o.collectSwipeEvent
import o.setAlignmentMode

class FMCurrencyHedgedDepositAccountOpenConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_FM_CURRENCY_HEDGED_DEPOSIT_OPEN

    /**
     * Names the documentconfirm path directly, because both path overrides below return null for
     * this screen.
     */
    override fun newHeartRating() {
        setAlignmentMode(WeakReference(this))
                .write("cs//investments/fmcurrencyhedgeddepositaccount/open/documentconfirm", null, true)
    }

    override fun MediaMetadataCompat(): String? = null

    override fun fromMediaMetadata(): String? = null
}
