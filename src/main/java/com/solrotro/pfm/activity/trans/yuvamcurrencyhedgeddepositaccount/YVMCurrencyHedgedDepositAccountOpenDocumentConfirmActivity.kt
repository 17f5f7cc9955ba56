/*
 * Approves the account-opening documents by sending an empty base input with the open-OK request.
 * On success, the response is read as a transaction-OK output. Its tracking code, when present,
 * goes to the tracker, and the confirm-OK route opens with that output. Errors go to the
 * launcher's default handling.
 */
package com.solrotro.pfm.activity.trans.yuvamcurrencyhedgeddepositaccount

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import java.lang.ref.WeakReference
import o.CurrencyHedgedDepositAccountOpenOkRequest
import app.core.AccountDetailNavigator
import app.core.AdjustTracker
import com.solrotro.android.bean.BaseOutputBean

class YVMCurrencyHedgedDepositAccountOpenDocumentConfirmActivity : DocumentConfirmActivity() {

    public override fun approveDocuments() {
        val inputBean = BaseGsonInput()
        ServiceLauncher(WeakReference(this)).launch(inputBean, CurrencyHedgedDepositAccountOpenOkRequest(), { bean: BaseOutputBean? ->
            val output = bean as BaseTransactionOKMobileOutput
            output.trackingCode?.let { AdjustTracker.trackEvent(it) }
            AccountDetailNavigator(WeakReference(this))
                .launchTransactionEntry("cs//investments/yvmcurrencyhedgeddepositaccount/open/confirmok", output)
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }
}
