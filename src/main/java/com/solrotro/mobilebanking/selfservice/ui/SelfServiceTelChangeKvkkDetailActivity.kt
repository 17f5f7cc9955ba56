package com.solrotro.mobilebanking.selfservice.ui

import app.core.IntValued
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType

/**
 * Web page without how-to or home button. It keeps the toolbar and is not marked as a transaction
 * step.
 */
class SelfServiceTelChangeKvkkDetailActivity : BaseWebActivity() {
    override fun getHowToType(): IntValued {
            return HowToType.HOW_TO_TYPE_NONE
        }

    override fun isHomeButtonVisible(): Boolean {
        return false
    }
    override fun isTransactionStep(): Boolean {
        return false
    }
    override fun isToolbarVisible(): Boolean {
        return true
    }
}
