/*
 * Gives the base confirm activity the subtitle type and confirm path for a new time deposit money
 * order; no request body is supplied and nothing else is overridden.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.orders

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class ETimeDepositAccountDepositMoneyOrderConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_ORDER_NEW
    }

    override fun getRequestUrl(): String = "cs//etime/depositaccount/investmoneyorder/ok"

    override fun getRequestBody(): String? = null
}
