/*
 * Final approval step of the opening flow. It sends an empty input with the open OK request. On
 * success it reports the response's tracking code, if any, and opens the confirm-ok transaction
 * entry with the response.
 */
package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

import java.lang.ref.WeakReference

import o.CurrencyHedgedDepositAccountOpenOkRequest
import app.core.AccountDetailNavigator
import app.core.AdjustTracker

class CurrencyHedgedDepositAccountOpenDocumentConfirmActivity : DocumentConfirmActivity() {

    override fun approveDocuments() {
        val input = BaseGsonInput()
        val serviceLauncher = ServiceLauncher(WeakReference(this))
        // Error responses go to the default error handling, because no custom handler is passed.
        serviceLauncher.launch(input,
            CurrencyHedgedDepositAccountOpenOkRequest(),
            fun(response: BaseOutputBean?) {
                // The cast assumes the success response is a BaseTransactionOKMobileOutput; a null
                // or different response throws here.
                val okResponse = (response as BaseTransactionOKMobileOutput)
                val trackingCode = okResponse.trackingCode
                // A null tracking code skips the analytics event.
                trackingCode?.let { AdjustTracker.trackEvent(it) }
                // In a Kotlin anonymous function without a receiver, this still refers to the
                // enclosing activity.
                val requestSender = AccountDetailNavigator(WeakReference(this))
                requestSender.launchTransactionEntry("cs//investments/currencyhedgeddepositaccount/open/confirmok", okResponse)
            },
            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }
}
