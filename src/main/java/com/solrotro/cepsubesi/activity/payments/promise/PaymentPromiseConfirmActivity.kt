package com.solrotro.cepsubesi.activity.payments.promise

import android.content.Intent
import android.os.Bundle

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.payments.promise.PaymentPromiseInput
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService

import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

import o.collectSwipeEvent
import o.getSdkPrefixPlatform
import o.registerForActivityResult
import o.setAlignmentMode
import o.setCallbackParameters
import o.setClickTimeServerInSeconds
import o.setExitTransition

class PaymentPromiseConfirmActivity : AbstractTransactionConfirmActivity() {

    private var customOutput : PaymentPromiseOutput.PaymentPromiseCustomOutput? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the false write in onDestroy, so the flag is set only while this screen is
        // alive; keep the two calls together.
        registerForActivityResult.write(this, true)
    }

    override fun read(transactionOutputBaseBean: BaseOutputBean?, customOutputBaseBean: BaseOutputBean?) {
        super.read(transactionOutputBaseBean, customOutputBaseBean)
        // Cast fails if the custom output is null or of another type. Both MediaMetadataCompat and
        // newHeartRating read this field, so read must run before them.
        customOutput = customOutputBaseBean as PaymentPromiseOutput.PaymentPromiseCustomOutput
    }

    override fun MediaMetadataCompat(): String? {
        // Throws if customOutput or its isPromise is null. True picks the update route and false
        // the new-promise route, matching the service choice in newHeartRating.
        return if(customOutput?.isPromise!!){
            "cs//payments/paymentpromiselist/update/confirm/ok"
        } else "cs//payments/paymentpromiselist/promise/confirm/ok"
    }
    override fun fromMediaMetadata(): String? {
        return null
    }

    override fun getSubtitle(): collectSwipeEvent? {
        return (HowToType.HOW_TO_TYPE_NONE as collectSwipeEvent?)
    }

    override fun newHeartRating() {


        //execution of payment promise

        val paymentPromiseService = Proxy.newProxyInstance(PaymentPromiseService::class.java.classLoader,
                arrayOf(PaymentPromiseService::class.java),
                setCallbackParameters(this as BaseActivity)) as PaymentPromiseService

        // Both fields are copied from the confirmed custom output, so they are null if read has
        // not run.
        val paymentPromiseInput = PaymentPromiseInput.PromiseInput()
        paymentPromiseInput.itemValue = customOutput?.itemValue
        paymentPromiseInput.paymentPromiseDate = customOutput?.paymentPromiseDate

        val customOkPageOutput = CustomOkPageOutput()
        val customOkButton = CustomOkButton()
        customOkButton.`MediaBrowserCompat$MediaItem` = getString(R.string.hub_payment_promise_title)
        customOkButton.write = true
        customOkButton.RemoteActionCompatParcelizer = getSdkPrefixPlatform(this)
        customOkPageOutput.customOkButtonList = listOf<CustomOkButton>(customOkButton)

        // Must agree with MediaMetadataCompat: false creates a promise, true updates an existing
        // one, and each success opens the matching ok route.
        if (!customOutput?.isPromise!!) {
            paymentPromiseService.callPaymentPromiseOKService(paymentPromiseInput)
                    .RemoteActionCompatParcelizer(object : setClickTimeServerInSeconds() {
                        override fun `MediaBrowserCompat$CustomActionResultReceiver`(response: Any?) {
                            val resultOutput = response as BaseTransactionOKMobileOutput
                            // The callback holds the activity only through a WeakReference, so a
                            // late response does not keep a finished screen reachable.
                            setAlignmentMode(WeakReference(this@PaymentPromiseConfirmActivity)).read(MediaMetadataCompat(), resultOutput, null, customOkPageOutput)
                        }
                    })
        } else {
            paymentPromiseService.callUpdatePaymentPromiseOKService(paymentPromiseInput)
                    .RemoteActionCompatParcelizer(object : setClickTimeServerInSeconds() {
                        override fun `MediaBrowserCompat$CustomActionResultReceiver`(response: Any?) {
                            val resultOutput = response as BaseTransactionOKMobileOutput
                            setAlignmentMode(WeakReference(this@PaymentPromiseConfirmActivity)).read(MediaMetadataCompat(), resultOutput, null, customOkPageOutput)
                        }
                    })
        }


    }


    override fun onDestroy() {
        // Cleared before super.onDestroy, the reverse of the order used in onCreate.
        registerForActivityResult.write(this, false)
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun navigateToPromiseList(confirmActivity: PaymentPromiseConfirmActivity) {

            // All three TransactionCompleteActivity keys are set to true before returning to the
            // list.
            setExitTransition.read(TransactionCompleteActivity.getDescription, true)
            setExitTransition.read(TransactionCompleteActivity.fromMediaItem, true)
            setExitTransition.read(TransactionCompleteActivity.getFlags, true)

            val setAlignmentMode = setAlignmentMode(WeakReference(confirmActivity))
            // Under Android's flag rules, CLEAR_TOP with SINGLE_TOP brings an existing list
            // instance to the front and finishes the screens above it, rather than creating a new
            // one.
            setAlignmentMode.write = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            setAlignmentMode.write("cs//payments/paymentpromiselist", null, false)
        }
    }
}
