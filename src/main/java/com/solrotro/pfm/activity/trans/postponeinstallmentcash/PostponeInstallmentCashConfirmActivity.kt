package com.solrotro.pfm.activity.trans.postponeinstallmentcash

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileInput
import java.lang.ref.WeakReference
import shared.ServiceCaller
import shared.Subtitle

class PostponeInstallmentCashConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): Subtitle? {
        return HowToType.HOW_TO_TYPE_POSTPONE_INSTALLMENT_CASH
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        val pfmKey = "pfm://paymentplanpcm"
        if (url.startsWith(pfmKey)) {
            val input = PostponeInstallmentCashDetailMobileInput().apply {
                // The special-offers confirm page calls the same detail service with "O", so this
                // value is what separates the two flows.
                pCMType = "M"
            }
            ServiceCaller(WeakReference(this)).read("cs//crds/postponeInstallmentCash/detail", input, null)
            return true
        }

        return super.shouldOverrideUrl(url)
    }

    override fun getOkPageUrl(): String? {
        return "cs//crds/postponeInstallmentCash/ok"
    }

    override fun getBackPageUrl(): String? {
        return null
    }
}
