/*
 * Configures the shared confirm screen for an iTunes code purchase with its result endpoint,
 * subtitle and no request body. It replaces plain back navigation with a return to the code entry
 * screen.
 */
package com.solrotro.pfm.activity.trans

import android.content.Intent

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.IntValued

class ITunesCodeConfirmActivity : AbstractTransactionConfirmActivity() {
    public override fun getRequestUrl(): String {
        return "cs//pymnt/itunescode/ok"
    }

    /**
     * Navigates to the entry screen and then returns true. Under CLEAR_TOP with SINGLE_TOP, a
     * running entry instance is reused and the activities above it are closed, rather than a new
     * copy being stacked.
     */
    override fun isBackNavigationBlocked(): Boolean {
        val navigator = AccountDetailNavigator(
            WeakReference(this)
        )
        navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        navigator.launchServiceOrNavigate("cs//pymnt/itunescode/entry", null, false)
        return true
    }

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_ITUNES_CODE
    }

    override fun getRequestBody(): String? {
        return null
    }
}
