package com.solrotro.pfm.activity.trans.applications.card

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.SessionStore
import common.TransactionSubtitle

class CardToCardConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getInfoMessage(): String? {
        return null
    }

    /**
     * HOW_TO_TYPE must already be stored in SessionStore as an Int, or this cast throws when the
     * subtitle is read.
     */
    override val subtitle: TransactionSubtitle
        get() = HowToType.fromValue(SessionStore.get("HOW_TO_TYPE") as Int)

    override fun getScreenPath(): String {
        return "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/ok"
    }
}
