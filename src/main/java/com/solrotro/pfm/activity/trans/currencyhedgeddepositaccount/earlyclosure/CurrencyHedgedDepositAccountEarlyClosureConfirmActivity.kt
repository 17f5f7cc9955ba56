/*
 * Confirms the early closure of a currency-hedged deposit by supplying page-specific values to the
 * shared AbstractTransactionConfirmActivity flow. applySavedData stores the early-closure
 * parameters, so it must run before the request URL or title is read. With no parameters, or an
 * account kind code other than the three known ones, both the URL and the title are empty strings.
 */
package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.earlyclosure

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.CurrencyHedgedEarlyClosureParams
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class CurrencyHedgedDepositAccountEarlyClosureConfirmActivity : AbstractTransactionConfirmActivity() {
    private var earlyClosureParams: CurrencyHedgedEarlyClosureParams? = null
    override fun applySavedData(uiPageOutput: BaseOutputBean?, fastAccessInput: BaseOutputBean?) {
        super.applySavedData(uiPageOutput, fastAccessInput)
        // The as? cast leaves the field null when the bean is another type, which sends both when
        // blocks to their else branch.
        earlyClosureParams = fastAccessInput as? CurrencyHedgedEarlyClosureParams
    }

    override fun getRequestUrl(): String {
        // Example: "VKU" selects the yuvam confirm endpoint.
        return when (earlyClosureParams?.accountKindCode) {
            "VKT" -> "cs//investments/currencyhedgeddeposit/earlyclosure/ok"
            "VKU" -> "cs//investments/yuvam/earlyclosure/ok"
            "VKY" -> "cs//investments/foreignmoneycurrencyhedgeddeposit/earlyclosure/ok"
            else -> ""
        }
    }

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_CURRENCY_HEDGED_EARLY_CLOSURE
    override fun getDefaultTitle(): String {
            return when (earlyClosureParams?.accountKindCode) {
                "VKT" -> getString(R.string.page_name_currency_hedged_early_closure_confirm)
                "VKU" -> getString(R.string.page_name_yuvam_early_closure_confirm)
                "VKY" -> getString(R.string.page_name_foreign_money_currency_hedged_early_closure_confirm)
                else -> ""
            }
        }

    override fun getRequestBody(): String? {
        return null
    }
}
