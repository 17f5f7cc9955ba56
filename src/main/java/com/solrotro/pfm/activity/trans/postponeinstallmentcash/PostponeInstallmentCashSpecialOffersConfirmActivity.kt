/*
 * Special-offers variant of the postpone-installment-cash confirmation. It has the same subtitle
 * and the same payment-plan link handling. It differs only in its ok request URL and in passing
 * type "O" to the detail page, so that page can tell an offer flow apart from the standard one,
 * which uses type "M".
 */
package com.solrotro.pfm.activity.trans.postponeinstallmentcash

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileInput
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.IntValued

class PostponeInstallmentCashSpecialOffersConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued? {
        return HowToType.HOW_TO_TYPE_POSTPONE_INSTALLMENT_CASH
    }

    override fun getRequestUrl(): String? {
        return "cs//crds/postponeInstallmentCash/specialoffers/ok"
    }

    override fun getRequestBody(): String? {
        return null
    }

    /**
     * Any URL that begins with the key is handled here and returns true. Every other URL goes to
     * the base handler.
     */
    override fun handleUrl(url: String): Boolean {
        val pfmKey = "pfm://paymentplanpcm"
        if (url.startsWith(pfmKey)) {
            val input = PostponeInstallmentCashDetailMobileInput().apply {
                pCMType = "O"
            }
            AccountDetailNavigator(WeakReference(this)).launchPage("cs//crds/postponeInstallmentCash/detail", input, null)
            return true
        }

        return super.handleUrl(url)
    }
}
