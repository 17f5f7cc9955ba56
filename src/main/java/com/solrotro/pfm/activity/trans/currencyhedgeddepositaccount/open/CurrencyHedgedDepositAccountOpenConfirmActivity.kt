package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference

import common.ActivityRequestSender
import common.HowToTypeItem

/**
 * Confirm step for the account opening. It sets no document title or description.
 */
class CurrencyHedgedDepositAccountOpenConfirmActivity : AbstractTransactionConfirmActivity() {
    override val subtitle: HowToTypeItem?
        get() = HowToType.HOW_TO_TYPE_CURRENCY_HEDGED_DEPOSIT_OPEN

    override val documentTitle: String?
        get() = null

    override val documentDescription: String?
        get() = null

    override fun sendDocumentConfirmRequest() {
        val requestor = ActivityRequestSender(WeakReference(this))
        // The document-confirm request carries no input body.
        requestor.sendWithLoading("cs//investments/currencyhedgeddepositaccount/open/documentconfirm",
            null,
            true)
    }
}
