/*
 * Gives the base confirm activity the subtitle type and confirm path for investing money into the
 * time deposit; no request body is supplied and nothing else is overridden.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class ETimeDepositAccountInvestDepositConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_INVEST_MONEY
    }

    override fun getRequestUrl(): String = "cs//etime/deposit/ok"

    override fun getRequestBody(): String? = null
}
