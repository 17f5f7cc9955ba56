package com.solrotro.pfm.activity.trans.yuvamcurrencyhedgeddepositaccount

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import java.lang.ref.WeakReference
import o.GeolocationHandler
import o.setAlignmentMode
import o.systemIdInfoDao

class YVMCurrencyHedgedDepositAccountOpenDocumentConfirmActivity : DocumentConfirmActivity() {

    public override fun newStarRating() {
        val inputBean = BaseGsonInput()
        ServiceLauncher(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(inputBean, systemIdInfoDao(), { bean ->
            val output = bean as BaseTransactionOKMobileOutput
            // A null tracking code is skipped, but the confirm-ok screen still opens.
            output.trackingCode?.let { GeolocationHandler.read(it) }
            setAlignmentMode(WeakReference(this))
                .RemoteActionCompatParcelizer("cs//investments/yvmcurrencyhedgeddepositaccount/open/confirmok", output)
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }
}
