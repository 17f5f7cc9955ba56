package com.solrotro.pfm.activity.trans.fmcurrencyhedgeddepositaccount

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

import java.lang.ref.WeakReference

import o.GeolocationHandler
import o.setAlignmentMode
import o.systemIdInfoDao

class FMCurrencyHedgedDepositAccountOpenDocumentConfirmActivity : DocumentConfirmActivity() {

    /**
     * Sends an empty BaseGsonInput and hands the result, with this activity, to the companion
     * function. Failures use ErrorHandlingBehaviourDefault.
     */
    override fun newStarRating() {
        ServiceLauncher(WeakReference(this))
                .`MediaBrowserCompat$CustomActionResultReceiver`(
                    BaseGsonInput(), systemIdInfoDao(),
                    { `MediaBrowserCompat$CustomActionResultReceiver`(this, it) },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
    }

    companion object {

        @JvmStatic
        fun `MediaBrowserCompat$CustomActionResultReceiver`(activity: FMCurrencyHedgedDepositAccountOpenDocumentConfirmActivity, output: BaseOutputBean?) {
            // Any other output type, or null, makes this cast throw.
            val baseTransactionOKMobileOutput = output as BaseTransactionOKMobileOutput
            // The trackingCode is passed on only when it is non-null.
            baseTransactionOKMobileOutput.trackingCode?.apply { GeolocationHandler.read(this) }
            setAlignmentMode(WeakReference(activity)).RemoteActionCompatParcelizer("cs//investments/fmcurrencyhedgeddepositaccount/open/confirmok", baseTransactionOKMobileOutput)
        }
    }
}
