/*
 * Confirm screen for opening a currency hedged deposit account that, on save, moves on to a
 * document confirm step instead of sending its own request.
 */
package com.solrotro.pfm.activity.trans.fmcurrencyhedgeddepositaccount

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.IntValued

class FMCurrencyHedgedDepositAccountOpenConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_FM_CURRENCY_HEDGED_DEPOSIT_OPEN

    /**
     * Launches the document confirm path; the request URL and body hooks below both return null.
     */
    override fun onSave() {
        AccountDetailNavigator(WeakReference(this))
                .launchServiceOrNavigate("cs//investments/fmcurrencyhedgeddepositaccount/open/documentconfirm", null, true)
    }

    override fun getRequestUrl(): String? = null

    override fun getRequestBody(): String? = null
}
