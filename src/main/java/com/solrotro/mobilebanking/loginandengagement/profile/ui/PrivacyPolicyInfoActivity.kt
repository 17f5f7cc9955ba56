/*
 * Web page activity whose only override returns HOW_TO_TYPE_NONE. All other behavior comes from
 * BaseWebActivity.
 */
package com.solrotro.mobilebanking.loginandengagement.profile.ui

import app.core.IntValued
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType

class PrivacyPolicyInfoActivity : BaseWebActivity() {
    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE
    }
}
