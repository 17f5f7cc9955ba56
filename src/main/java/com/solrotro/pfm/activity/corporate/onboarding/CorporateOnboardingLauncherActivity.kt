/*
 * Acts only as a launcher: building its content view opens the corporate onboarding URL and
 * returns no view of its own.
 */
package com.solrotro.pfm.activity.corporate.onboarding

import android.view.View
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import o.CorporateOnboardingInfoDataCollector
import o.NavigationHelper

class CorporateOnboardingLauncherActivity : BaseTransactionActivity() {

    override fun createContentView(): View? {
        val url = CorporateOnboardingInfoDataCollector().url
        NavigationHelper.open(url, "cs//corporateonboarding/entry", this)
        return null
    }

    /**
     * onRestart follows a stop, such as after the opened page covered this one, so finishing here
     * stops the empty launcher from showing again.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
    }
}
