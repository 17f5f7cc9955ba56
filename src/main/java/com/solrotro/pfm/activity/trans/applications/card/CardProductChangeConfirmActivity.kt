package com.solrotro.pfm.activity.trans.applications.card

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.SessionStore
import app.core.IntValued

class CardProductChangeConfirmActivity : AbstractTransactionConfirmActivity() {
    /**
     * SessionStore must already hold an Int under HOW_TO_TYPE; a missing or non-Int value makes this
     * cast throw.
     */
    override fun getSubtitle(): IntValued =
        HowToType.fromValue(SessionStore.get("HOW_TO_TYPE") as Int)

    override fun getRequestUrl(): String {
        return "cs//appl/cardfamilylist/memberlist/memberdetail/cardproductchange/ok"
    }

    override fun getRequestBody(): String? {
        return null
    }

}
