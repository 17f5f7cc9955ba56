/*
 * Configures the inherited confirmation screen for adding an account to a card through its
 * subtitle and tracking hooks.
 */
package com.solrotro.pfm.activity.trans.cardoperations

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import o.TransactionSubtitle

class CardConnectedAddAccountConfirmActivity : AbstractTransactionConfirmActivity() {
    /**
     * The cast requires this constant to be a TransactionSubtitle, or a ClassCastException is
     * thrown.
     */
    override fun getSubtitle(): TransactionSubtitle = HowToType.HOW_TO_TYPE_CREDIT_CARD_ADD_REMOVE_ACCOUNT as TransactionSubtitle
    override fun getScreenTrackingId() = "cs//crds/operations/addaccount/ok"
    override fun getScreenTrackingParams(): String? = null
}
