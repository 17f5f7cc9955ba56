package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ActivityTracker

import app.core.IntValued
import android.os.Bundle
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import shared.PreferenceUtils

class MoneyTransferWithTrQrConfirmActivity : AbstractTransactionConfirmActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marked active here and cleared in onDestroy, so the registry entry follows this
        // activity's lifetime.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun onTransactionConfirmed() {
        super.onTransactionConfirmed()
        // The badge flag is set only after the base confirmation handling has completed.
        PreferenceUtils.putBoolean(applicationContext, "BADGE_SHOWING_STATE_KEY", true)
    }

    public override fun getConfirmPageHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_TR_QR_SCANNER as IntValued
    }

    public override fun onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    override fun getPageTrackingName(): String {
        return "cs//mntr/trqrcode/ok"
    }

    override fun getPageSubtitle(): String? {
        return null
    }
}
