/*
 * Confirmation screen that cancels a quick money transfer through the kolas confirm URL. It gives
 * the shared confirm base no subtitle, no how-to guide and no request body.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.IntValued
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

class QuickMoneyTransferKolasCancelConfirmActivity : AbstractTransactionConfirmActivity() {
    public override fun getSubtitle(): IntValued? {
        return HowToType.HOW_TO_TYPE_NONE
    }

    public override fun getHowToType(): IntValued? {
        return HowToType.HOW_TO_TYPE_NONE
    }

    public override fun getRequestUrl(): String? {
        return "cs//mntr/quickmoneytransfer/kolasconfirm"
    }

    public override fun getRequestBody(): String? {
        return null
    }
}
