package com.solrotro.pfm.activity.trans.applications.card

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.SessionStore
import common.TransactionSubtitle

class CardProductChangeConfirmActivity : AbstractTransactionConfirmActivity() {
    /**
     * SessionStore must already hold an Int under HOW_TO_TYPE; a missing or non-Int value makes this
     * cast throw.
     */
    override val subtitle: TransactionSubtitle
        get() = HowToType.fromValue(SessionStore.get("HOW_TO_TYPE") as Int)

    override fun getScreenPath(): String {
        return "cs//appl/cardfamilylist/memberlist/memberdetail/cardproductchange/ok"
    }

    override fun getInfoMessage(): String? {
        return null
    }

}
