package com.solrotro.pfm.activity.trans.etimedepositaccount

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import o.collectSwipeEvent
import o.setExitTransition

class EtimeDepositPullMoneyConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_PULL_MONEY

    override fun fromMediaMetadata(): String? = null

    override fun MediaMetadataCompat(): String {
        // Passes "PLAN_REFRESH_KEY" with true on every call, before the path is returned; the
        // other confirm screens here skip this step.
        setExitTransition.read("PLAN_REFRESH_KEY", true)
        return "cs//investments/etimedepositaccount/pullmoney/ok"
    }
}
