package com.solrotro.pfm.activity.trans

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued
import app.core.SessionStore

class ETimeDepositCloseConfirmActivty : AbstractTransactionConfirmActivity() {


    /**
     * Every request for the result URL also sets PLAN_REFRESH_KEY to true in the session store.
     * That makes this getter a side effect, not just a lookup.
     */
    public override fun getRequestUrl(): String {
        SessionStore.put(
            "PLAN_REFRESH_KEY",
            java.lang.Boolean.TRUE
        )
        return "cs//etime/depositaccount/closeaccount/ok"
    }

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_CLOSE
    }

    override fun getRequestBody(): String? {
        return null
    }
}
