package com.solrotro.pfm.activity.trans.yuvamcurrencyhedgeddepositaccount

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import java.lang.ref.WeakReference
import o.collectSwipeEvent
import o.setAlignmentMode

class YVMCurrencyHedgedDepositAccountOpenConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_YVM_CURRENCY_HEDGED_DEPOSIT_OPEN

    override fun MediaMetadataCompat(): String? = null

    override fun fromMediaMetadata(): String? = null

    /**
     * Moves on to the document-confirm step of the same opening flow, passing no output bean.
     */
    public override fun newHeartRating() {
        setAlignmentMode(WeakReference(this))
            .write("cs//investments/yvmcurrencyhedgeddepositaccount/open/documentconfirm", null, true)
    }
}
