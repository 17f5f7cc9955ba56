package com.solrotro.pfm.activity.trans.applications.card

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.SessionStore
import app.core.IntValued

class CardToCardConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getRequestBody(): String? {
        return null
    }

    /**
     * HOW_TO_TYPE must already be stored in SessionStore as an Int, or this cast throws when the
     * subtitle is read.
     */
    override fun getSubtitle(): IntValued =
        HowToType.fromValue(SessionStore.get("HOW_TO_TYPE") as Int)

    override fun getRequestUrl(): String {
        return "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/ok"
    }
}
