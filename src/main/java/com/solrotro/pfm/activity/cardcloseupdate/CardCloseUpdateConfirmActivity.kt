/*
 * Supplies the card close update settings for the shared transaction confirm screen. The same
 * HowToType value serves as both subtitle and how-to type, and the ok step posts to a fixed
 * request path without a body.
 */
package com.solrotro.pfm.activity.cardcloseupdate

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import app.core.IntValued

class CardCloseUpdateConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_CARD_CLOSE_UPDATE
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_CARD_CLOSE_UPDATE
    }

    override fun getRequestUrl(): String {
        return "cs//crds/card/closeupdate/entry/confirm/ok"
    }


    /**
     * No request body is sent with the ok step.
     */
    override fun getRequestBody(): String? {
        return null
    }


}
