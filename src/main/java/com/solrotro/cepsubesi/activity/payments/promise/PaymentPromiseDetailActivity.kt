package com.solrotro.cepsubesi.activity.payments.promise

import android.view.View

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService

import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

import o.`ShapeStroke$LineCapType` as LineCapType
import o.StartCheckoutAttributes
import o.addDateInSeconds
import o.getReasonString
import o.hashBoolean
import o.setAlignmentMode
import o.setCallbackParameters
import o.setClickTimeServerInSeconds

class PaymentPromiseDetailActivity : BaseTransactionActivity() {

    lateinit var binding: LineCapType
    lateinit var output: PaymentPromiseOutput.PaymentPromiseProductMobileOutput
    lateinit var detailOutput: PaymentPromiseOutput.PaymentPromiseProductDetailMobileOutput

    /**
     * Only the first bean is used and the second is ignored. Both lateinit fields are set here, so
     * isPlayable and the companion helpers fail if this has not run.
     */
    override fun read(baseOutputBean: BaseOutputBean?, baseOutputBean1: BaseOutputBean?) {
        this.output = baseOutputBean as PaymentPromiseOutput.PaymentPromiseProductMobileOutput
        this.detailOutput = output.detailMobileOutput
    }

    override fun isPlayable(): View? {

        binding = LineCapType.read(layoutInflater)

        // The converted list is cast to an ArrayList without element checks.
        binding.read.read(addDateInSeconds.`MediaBrowserCompat$CustomActionResultReceiver`(detailOutput.detailInfoList) as java.util.ArrayList<LabelValue>?, false, null)

        // Each button is shown and wired only when its flag is true. Otherwise it keeps the
        // visibility and listener it had when inflated.
        if(detailOutput.isShowPaymentPromiseButton){
            binding.fromMediaItem.visibility = View.VISIBLE
            binding.fromMediaItem.setOnClickListener(hashBoolean(this))
        }
        if(detailOutput.isShowRestructureButton){
            binding.`MediaBrowserCompat$MediaItem`.visibility = View.VISIBLE
            binding.`MediaBrowserCompat$MediaItem`.setOnClickListener(getReasonString(this))
        }


        return binding.`MediaBrowserCompat$CustomActionResultReceiver`
    }


    companion object {
        @JvmStatic
        fun showItemDetails(activity: PaymentPromiseDetailActivity) {
            StartCheckoutAttributes.read(activity.output.itemValue, activity as BaseActivity)
        }

        @JvmStatic
        fun checkPromiseStatus(activity: PaymentPromiseDetailActivity) {

            //checks the customer's promise status, then opens the payment promise screen
            val service = Proxy.newProxyInstance(PaymentPromiseService::class.java.classLoader,
                    arrayOf(PaymentPromiseService::class.java),
                    setCallbackParameters(activity as BaseActivity)) as PaymentPromiseService
            // The status check sends a null input, and its response is not read. Any success moves
            // to the promise screen, passing the product output along.
            service.checkCustomerPromiseStatus(null)
                    .RemoteActionCompatParcelizer(object : setClickTimeServerInSeconds() {
                        override fun `MediaBrowserCompat$CustomActionResultReceiver`(response: Any?) {
                            setAlignmentMode(WeakReference(activity)).read("cs//payments/paymentpromiselist/promise",
                                    activity.output as BaseOutputBean)
                        }

                    })

        }
    }
}
