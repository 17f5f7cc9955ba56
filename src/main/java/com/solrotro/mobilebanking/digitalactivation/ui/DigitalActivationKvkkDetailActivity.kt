/*
 * Web-based page in the digital activation flow that shows no how-to content and reports itself as
 * navigable but not a content page.
 */
package com.solrotro.mobilebanking.digitalactivation.ui

import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType
import app.core.IntValued

class DigitalActivationKvkkDetailActivity : BaseWebActivity() {

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE

    fun isContentPage(): Boolean {
        return false
    }

    fun isNavigable(): Boolean {
        return true
    }

    fun isLivenessDisabled(): Boolean {
        return false
    }
}
