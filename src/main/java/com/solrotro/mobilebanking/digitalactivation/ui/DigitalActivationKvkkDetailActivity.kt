package com.solrotro.mobilebanking.digitalactivation.ui

import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType
import shared.HelpPageType

/**
 * Web page shown outside the content-page layout, with no how-to help type.
 */
class DigitalActivationKvkkDetailActivity : BaseWebActivity() {

    override fun getHowToType(): HelpPageType = HowToType.HOW_TO_TYPE_NONE as HelpPageType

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
