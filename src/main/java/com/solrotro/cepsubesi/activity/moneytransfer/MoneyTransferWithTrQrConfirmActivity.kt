/*
 * Confirmation screen for a TR QR money transfer. It builds on the shared transaction-confirm base
 * and posts to a fixed request URL with no body. It is marked active in ActivityTracker from
 * onCreate until onDestroy.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ActivityTracker

import app.core.IntValued
import android.os.Bundle
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import app.core.PreferenceStore2

class MoneyTransferWithTrQrConfirmActivity : AbstractTransactionConfirmActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun onSave() {
        super.onSave()
        // Runs after the base save completes and stores true under BADGE_SHOWING_STATE_KEY.
        PreferenceStore2.putBoolean3(applicationContext, "BADGE_SHOWING_STATE_KEY", true)
    }

    public override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_TR_QR_SCANNER as IntValued
    }

    public override fun onDestroy() {
        // Clears the active flag before the base teardown, which mirrors the registration made in
        // onCreate.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    override fun getRequestUrl(): String {
        return "cs//mntr/trqrcode/ok"
    }

    override fun getRequestBody(): String? {
        return null
    }
}
