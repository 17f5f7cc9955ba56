/*
 * Builds consent-detail web parameters from the customer token that ConsentLauncher delivers, then
 * opens the consent detail page through the shared Psd2Holder and creates that holder first if
 * none exists yet.
 */
package com.solrotro.pfm.utils

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.bean.ConsentDetailWebInitializationParameters
import java.lang.ref.WeakReference
import shared.ActivityLauncher
import shared.ConsentLauncher
import shared.ConsentWebAction
import shared.Psd2Holder

class ConsentTokenCallback internal constructor(
        private val pageUrl: String?,
        private val clientId: String?,
        private val activity: BaseActivity?
) : ConsentLauncher.TokenCallback {
    override fun onToken(tokenOutput: ArkSecurityCustomerTokenOutput) {
        val token = ConsentDetailWebInitializationParameters().apply {
            customerToken = tokenOutput
            this.pageUrl = this@ConsentTokenCallback.pageUrl?.replace("#!", "?timestamp=" + System.currentTimeMillis() + "#!")
            setClientId(this@ConsentTokenCallback.clientId)
            setPageName(Psd2Holder.pageName())
            setConsentWebViewAction(ConsentWebAction(ActivityLauncher(WeakReference(activity as BaseActivity))))
        }
        // The holder is created lazily and then kept in a static slot, so later calls reuse the
        // same instance.
        if (Psd2Holder.instance == null) {
            Psd2Holder.instance = Psd2Holder()
        }
        Psd2Holder.instance!!.openConsentDetail(token, ActivityLauncher(WeakReference(activity as BaseActivity)))
    }
}
