/*
 * Confirm screen for the virtual card top-up rule, supplying the base confirm activity with its
 * request URL, no request body and no how-to subtitle, and marking itself active in
 * ActivityTracker from onCreate until onDestroy.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.virtualcardtopup

import app.core.ActivityTracker

import app.core.IntValued
import android.os.Bundle

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType


class VirtualCardTopUpDefinitionConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun getRequestBody(): String? {
        return null
    }

    override fun getRequestUrl(): String {
        return "cs//sda/rules/virtualcardtopup/ok"
    }

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE
    }

    override fun onDestroy() {
        // Clears the active flag set in onCreate before the base teardown runs.
        ActivityTracker.INSTANCE.setActive(this, false)

        super.onDestroy()
    }
}
