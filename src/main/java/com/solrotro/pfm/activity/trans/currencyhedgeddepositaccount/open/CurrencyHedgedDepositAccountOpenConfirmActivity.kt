/*
 * Confirmation step of the currency hedged deposit opening flow, with no request of its own, since
 * both URL and body are null. Saving navigates to the document confirmation route.
 */
package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.IntValued

class CurrencyHedgedDepositAccountOpenConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_CURRENCY_HEDGED_DEPOSIT_OPEN

    override fun getRequestUrl(): String? = null

    override fun getRequestBody(): String? = null

    override fun onSave() {
        val requestor = AccountDetailNavigator(WeakReference(this))
        requestor.launchServiceOrNavigate("cs//investments/currencyhedgeddepositaccount/open/documentconfirm",
            null,
            true)
    }
}
