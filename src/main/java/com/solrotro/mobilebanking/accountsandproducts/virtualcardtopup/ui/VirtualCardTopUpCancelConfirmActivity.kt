/*
 * Confirmation screen for cancelling a virtual card top-up. It fills in
 * AbstractTransactionConfirmActivity with a fixed request URL, no request body and no how-to
 * subtitle, and marks itself active in ActivityTracker between onCreate and onDestroy.
 */
package com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.ui

import app.core.ActivityTracker

import app.core.IntValued
import android.os.Bundle
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

class VirtualCardTopUpCancelConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE
    }

    override fun getRequestBody(): String? {
        return null
    }

    override fun onDestroy() {
        // Marks the activity inactive before the base teardown runs, the reverse of onCreate,
        // which marks it active after the base setup.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    override fun getRequestUrl(): String {
        return "cs//virtualcardtopup/cancel/ok"
    }
}
