package com.solrotro.mobilebanking.selfservice.ui

import app.core.IntValued
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType

/**
 * Web page without how-to or home button. It keeps the toolbar and is not marked as a transaction
 * step.
 */
class SelfServiceTelChangeKvkkDetailActivity : BaseWebActivity() {
    init {
        // The header's back/home button (BaseActivity reads the flag when the toolbar is built).
        headerBackButtonEnabled = isHomeButtonVisible()
    }

    override fun getHowToType(): IntValued {
            return HowToType.HOW_TO_TYPE_NONE
        }

    fun isHomeButtonVisible(): Boolean {
        return false
    }
    fun isTransactionStep(): Boolean {
        return false
    }
    override fun hasToolbar(): Boolean {
        return true
    }
}
