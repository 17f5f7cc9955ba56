/*
 * Confirm step for opening the currency-hedged deposit account. It gives the shared confirm screen
 * a subtitle value and a null request URL and body, and on save moves on to the document-confirm
 * route.
 */
package com.solrotro.pfm.activity.trans.yuvamcurrencyhedgeddepositaccount

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.IntValued

class YVMCurrencyHedgedDepositAccountOpenConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_YVM_CURRENCY_HEDGED_DEPOSIT_OPEN

    override fun getRequestUrl(): String? = null

    override fun getRequestBody(): String? = null

    public override fun onSave() {
        // The navigator holds this activity only weakly and is handed the document-confirm route
        // with a null second argument.
        AccountDetailNavigator(WeakReference(this))
            .launchServiceOrNavigate("cs//investments/yvmcurrencyhedgeddepositaccount/open/documentconfirm", null, true)
    }
}
