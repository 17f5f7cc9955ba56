/*
 * Configures the inherited confirmation screen for removing an account from a card; its subtitle
 * matches the add-account screen, so only the tracking identifier differs.
 */
package com.solrotro.pfm.activity.trans.cardoperations

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import o.TransactionSubtitle

class CardConnectedRemoveAccountConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getSubtitle(): TransactionSubtitle = HowToType.HOW_TO_TYPE_CREDIT_CARD_ADD_REMOVE_ACCOUNT as TransactionSubtitle
    override fun getScreenTrackingId() = "cs//crds/operations/removeaccount/ok"
    /**
     * Null sends no extra tracking parameters.
     */
    override fun getScreenTrackingParams(): String? = null
}
