package com.solrotro.pfm.activity.cardcloseupdate

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import common.HowToItem

class CardCloseUpdateConfirmActivity : AbstractTransactionConfirmActivity() {

    /**
     * Subtitle and how-to both use the card close/update type.
     */
    override fun getSubtitle(): HowToItem {
        return HowToType.HOW_TO_TYPE_CARD_CLOSE_UPDATE
    }

    override fun getHowToType(): HowToItem {
        return HowToType.HOW_TO_TYPE_CARD_CLOSE_UPDATE
    }

    override fun getAnalyticsKey(): String {
        return "cs//crds/card/closeupdate/entry/confirm/ok"
    }


    /**
     * No secondary analytics event is sent for this confirmation.
     */
    override fun getSecondaryAnalyticsKey(): String? {
        return null
    }


}
