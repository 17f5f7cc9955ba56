/*
 * Web page activity that registers one redirect prefix with its base class. When
 * onAllowedUrlOpened receives a URL containing that prefix, it navigates to the protection of
 * personal data law info settings route.
 */
package com.solrotro.mobilebanking.loginandengagement.profile.ui

import app.core.AccountDetailNavigator
import app.core.IntValued
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType
import java.lang.ref.WeakReference

class PersonalDataUsageInfoActivity : BaseWebActivity() {

    /**
     * The only redirect prefix registered here; onAllowedUrlOpened checks for the same constant.
     */
    override fun getAllowedUrls(): Array<String> {
        return arrayOf(REDIRECT_PATH)
    }

    override fun onAllowedUrlOpened(redirectPath: String) {
        // This uses contains rather than equality, so a URL with anything after the prefix still
        // navigates. Other URLs do nothing.
        if (redirectPath.contains(REDIRECT_PATH)) {
            AccountDetailNavigator(WeakReference(this))
                .launchServiceOrNavigate("cs//settings/protectionofpersonaldatalawinfo", null, true)
        }
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE
    }


    companion object {
        private const val REDIRECT_PATH = "redirecttoclientinfopage://"
    }
}
