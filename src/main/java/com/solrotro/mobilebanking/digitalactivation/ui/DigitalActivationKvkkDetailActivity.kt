package com.solrotro.mobilebanking.digitalactivation.ui

import app.core.IntValued
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType

/**
 * Web page shown outside the content-page layout, with no how-to help type.
 */
class DigitalActivationKvkkDetailActivity : BaseWebActivity() {

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE

    override fun isContentPage(): Boolean {
        return false
    }

    override fun isNavigable(): Boolean {
        return true
    }

    override fun isLivenessDisabled(): Boolean {
        return false
    }
}
