package com.solrotro.pfm.activity.trans

import android.content.Intent

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference

import common.AppNavigator
import common.HowToItem

class ITunesCodeConfirmActivity : AbstractTransactionConfirmActivity() {
    public override fun getResultPageUrl(): String {
        return "cs//pymnt/itunescode/ok"
    }

    /**
     * Back goes to the entry page. CLEAR_TOP with SINGLE_TOP reuses an existing entry activity and
     * finishes the ones above it. Returning true marks the press as handled.
     */
    override fun handleBackPressed(): Boolean {
        val navigator = AppNavigator(
            WeakReference(this)
        )
        navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        navigator.navigate("cs//pymnt/itunescode/entry", null, false)
        return true
    }

    override fun getConfirmHowToType(): HowToItem {
        return HowToType.HOW_TO_TYPE_ITUNES_CODE
    }

    override fun getSecondaryPageUrl(): String? {
        return null
    }
}
