package com.solrotro.pfm.activity.trans.etimedepositaccount.invest

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import o.collectSwipeEvent

class ETimeDepositAccountInvestDepositConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): collectSwipeEvent {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_INVEST_MONEY
    }

    /**
     * This is a fixed path returned on every call, with nothing passed under "PLAN_REFRESH_KEY"
     * first.
     */
    override fun MediaMetadataCompat(): String = "cs//etime/deposit/ok"

    override fun fromMediaMetadata(): String? = null
}
