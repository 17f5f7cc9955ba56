/*
 * Configures the inherited confirmation screen shown after card payment information is edited,
 * with its own subtitle constant and tracking identifier.
 */
package com.solrotro.pfm.activity.trans.cardoperations

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import o.TransactionSubtitle

class CardPaymentInfoEditConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getSubtitle(): TransactionSubtitle = HowToType.HOW_TO_TYPE_CARD_PAYMENT_INFO as TransactionSubtitle
    override fun getScreenTrackingId() = "cs//crds/paymentInfo/ok"
    /**
     * No extra tracking parameters accompany this identifier.
     */
    override fun getScreenTrackingParams(): String? = null
}
