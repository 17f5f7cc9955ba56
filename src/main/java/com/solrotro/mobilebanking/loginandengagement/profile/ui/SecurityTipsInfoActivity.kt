/*
 * Shows a browsable web page of security tips and watches it for one custom-scheme URL; when the
 * page opens a URL containing that prefix, it navigates to the login device list screen.
 */
package com.solrotro.mobilebanking.loginandengagement.profile.ui

import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils
import app.core.IntValued

class SecurityTipsInfoActivity : BaseWebActivity() {

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE
    }

    /**
     * This prefix must match the check in onAllowedUrlOpened, or the redirect is never handled.
     */
    override fun getAllowedUrls(): Array<String> {
        return arrayOf<String>("redirecttoclientinfopage://")
    }

    override fun onAllowedUrlOpened(redirectPath: String) {
        // Uses contains rather than startsWith, so the prefix matches anywhere in the path; any
        // other path does nothing.
        if (redirectPath.contains("redirecttoclientinfopage://")) {
            NavigationUtils.navigate(
                "cs//login/loginDeviceList", this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT,
                null, false
            )
        }
    }

    override fun isBrowsable(): Boolean {
        return true
    }

    companion object
}
