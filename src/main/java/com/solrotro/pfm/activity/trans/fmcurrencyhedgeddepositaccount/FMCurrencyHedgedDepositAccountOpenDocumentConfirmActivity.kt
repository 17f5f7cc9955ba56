/*
 * Final document approval step for opening a currency hedged deposit account: approving sends the
 * open-ok request, and its result is tracked and handed to the confirm-ok transaction entry page.
 */
package com.solrotro.pfm.activity.trans.fmcurrencyhedgeddepositaccount

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

import java.lang.ref.WeakReference

import o.CurrencyHedgedDepositAccountOpenOkRequest
import app.core.AccountDetailNavigator
import app.core.AdjustTracker

class FMCurrencyHedgedDepositAccountOpenDocumentConfirmActivity : DocumentConfirmActivity() {

    /**
     * The success callback passes this activity and the service output to onConfirmOkReceived;
     * errors get the default handling behaviour.
     */
    override fun approveDocuments() {
        ServiceLauncher(WeakReference(this))
                .launch(
                    BaseGsonInput(), CurrencyHedgedDepositAccountOpenOkRequest(),
                    { output: BaseOutputBean? -> onConfirmOkReceived(this, output) },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
    }

    companion object {

        @JvmStatic
        fun onConfirmOkReceived(activity: FMCurrencyHedgedDepositAccountOpenDocumentConfirmActivity, output: BaseOutputBean?) {
            // The cast throws if the output is null or of another type.
            val baseTransactionOKMobileOutput = output as BaseTransactionOKMobileOutput
            // A tracking event is sent only when the output carries a tracking code.
            baseTransactionOKMobileOutput.trackingCode?.apply { AdjustTracker.trackEvent(this) }
            AccountDetailNavigator(WeakReference(activity)).launchTransactionEntry("cs//investments/fmcurrencyhedgeddepositaccount/open/confirmok", baseTransactionOKMobileOutput)
        }
    }
}
