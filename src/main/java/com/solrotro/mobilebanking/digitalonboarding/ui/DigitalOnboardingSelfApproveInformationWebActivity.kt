/*
 * An Android screen built on BaseWebActivity that answers its base-class hooks with fixed values:
 * it reports itself browsable and has no how-to type.
 */
package com.solrotro.mobilebanking.digitalonboarding.ui

import app.core.IntValued
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType

class DigitalOnboardingSelfApproveInformationWebActivity : BaseWebActivity() {

    /**
     * These methods read no state, so each call returns the same constant.
     */
    fun k_(): Boolean {
        return false
    }

    fun getMediaUri(): Boolean {
        return false
    }

    override fun isBrowsable(): Boolean {
        return true
    }

    fun size(): Boolean {
        return true
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE
    }
}
