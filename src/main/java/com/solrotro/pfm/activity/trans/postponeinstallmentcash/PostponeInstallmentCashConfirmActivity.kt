/*
 * Confirmation page for postponing an installment cash payment. The base confirm screen gets its
 * subtitle and ok request URL from here and sends a null body. handleUrl catches links that start
 * with the payment-plan scheme and opens the detail page with type "M". All other links go to the
 * base class.
 */
package com.solrotro.pfm.activity.trans.postponeinstallmentcash

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileInput
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.IntValued

class PostponeInstallmentCashConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued? {
        return HowToType.HOW_TO_TYPE_POSTPONE_INSTALLMENT_CASH
    }

    /**
     * Returning true tells the caller the link was consumed. Because the check uses startsWith, a
     * link with anything after the key, such as query text, still matches.
     */
    override fun handleUrl(url: String): Boolean {
        val pfmKey = "pfm://paymentplanpcm"
        if (url.startsWith(pfmKey)) {
            val input = PostponeInstallmentCashDetailMobileInput().apply {
                pCMType = "M"
            }
            AccountDetailNavigator(WeakReference(this)).launchPage("cs//crds/postponeInstallmentCash/detail", input, null)
            return true
        }

        return super.handleUrl(url)
    }

    override fun getRequestUrl(): String? {
        return "cs//crds/postponeInstallmentCash/ok"
    }

    override fun getRequestBody(): String? {
        return null
    }
}
