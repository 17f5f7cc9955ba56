package com.solrotro.mobilebanking.loginandengagement.profile.ui

import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType
import common.HowToCategory

/**
 * Relies on BaseWebActivity for all behaviour except the how-to type, which is none.
 */
class ProtectionOfPersonalDataLawInfoActivity : BaseWebActivity() {
    override fun getHowToType(): HowToCategory {
        return HowToType.HOW_TO_TYPE_NONE
    }
}
