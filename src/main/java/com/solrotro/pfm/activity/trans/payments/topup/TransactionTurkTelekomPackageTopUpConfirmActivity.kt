/*
 * Confirmation page for a Turk Telekom package top-up. It gives the base confirm screen its
 * subtitle type and request URL, sends no request body, and marks itself active in the activity
 * tracker for as long as it exists.
 */
package com.solrotro.pfm.activity.trans.payments.topup

import android.os.Bundle
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import app.core.ActivityTracker
import app.core.IntValued

/**
 * *** TURKTELEKOM PAKET ÜST İSLEM - İŞLEM ONAY SAYFASI***
 */
class TransactionTurkTelekomPackageTopUpConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_TURK_TELEKOM_PACKAGE_TOP_UP
    }

    override fun getRequestUrl(): String {
        return "cs//pymnt/topup/turktelekom/package/topup/ok"
    }

    override fun getRequestBody(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    public override fun onDestroy() {
        // Pairs with the setActive(this, true) call in onCreate, so each created instance is
        // marked inactive once, before the base class tears it down.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
