/*
 * Gives the base confirm activity the subtitle type and confirm path for pulling money from the
 * time deposit, with no request body.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued
import app.core.SessionStore

class EtimeDepositPullMoneyConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_PULL_MONEY

    override fun getRequestBody(): String? = null

    override fun getRequestUrl(): String {
        // Sets this session flag on every call, before the path is returned.
        SessionStore.put("PLAN_REFRESH_KEY", true)
        return "cs//investments/etimedepositaccount/pullmoney/ok"
    }
}
