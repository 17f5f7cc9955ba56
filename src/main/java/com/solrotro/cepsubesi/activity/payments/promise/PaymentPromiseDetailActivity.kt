/*
 * Shows the detail of one payment promise product from saved output and offers two optional
 * actions. applySavedData stores the product output and its detail output. createContentView then
 * inflates the layout, fills the detail list and reveals each button only when its detail flag is
 * true. The promise button checks the customer's promise status through a service proxy and, on a
 * response, opens the promise entry screen with the product output. The restructure button passes
 * the product's item value to StartCheckoutAttributes.
 */
package com.solrotro.cepsubesi.activity.payments.promise

import android.view.View

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService

import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

import com.solrotro.android.dialog.ComboItem
import com.solrotro.cepsubesi.databinding.ActivityPaymentPromiseDetailBinding as LineCapType
import app.core.AccountDetailNavigator
import app.core.ComboItemMapper
import o.StartCheckoutAttributes
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class PaymentPromiseDetailActivity : BaseTransactionActivity() {

    lateinit var binding: LineCapType
    lateinit var output: PaymentPromiseOutput.PaymentPromiseProductMobileOutput
    lateinit var detailOutput: PaymentPromiseOutput.PaymentPromiseProductDetailMobileOutput

    /**
     * Only the first bean is used and the second is ignored. Both lateinit fields are set here, so
     * createContentView and the companion helpers fail if this has not run.
     */
    override fun applySavedData(baseOutputBean: BaseOutputBean?, baseOutputBean1: BaseOutputBean?) {
        this.output = baseOutputBean as PaymentPromiseOutput.PaymentPromiseProductMobileOutput
        this.detailOutput = output.detailMobileOutput
    }

    override fun createContentView(): View? {

        binding = LineCapType.inflate(layoutInflater)

        // The mapper's result is cast to ArrayList, which fails at runtime if it returns any other
        // list type.
        binding.detailInfoList.addItems(ComboItemMapper.toComboItemsFromOutputData(detailOutput.detailInfoList) as java.util.ArrayList<ComboItem>?, false, null)

        // A button whose flag is false gets no listener and keeps whatever visibility the layout
        // gives it.
        if(detailOutput.isShowPaymentPromiseButton){
            binding.paymentPromiseButton.visibility = View.VISIBLE
            binding.paymentPromiseButton.setOnClickListener { checkPromiseStatus(this) }
        }
        if(detailOutput.isShowRestructureButton){
            binding.restructureButton.visibility = View.VISIBLE
            binding.restructureButton.setOnClickListener { showItemDetails(this) }
        }


        return binding.root
    }


    companion object {
        @JvmStatic
        fun showItemDetails(activity: PaymentPromiseDetailActivity) {
            // Uses the product output's itemValue, so applySavedData must have set output before
            // this button is tapped.
            StartCheckoutAttributes.read(activity.output.itemValue, activity as BaseActivity)
        }

        @JvmStatic
        fun checkPromiseStatus(activity: PaymentPromiseDetailActivity) {

            //checks the customer's promise status, then opens the payment promise screen
            val service = Proxy.newProxyInstance(PaymentPromiseService::class.java.classLoader,
                    arrayOf(PaymentPromiseService::class.java),
                    ServiceInvocationHandler(activity as BaseActivity)) as PaymentPromiseService
            service.checkCustomerPromiseStatus(null)
                    .send(object : ServiceResponseCallback() {
                        // The response content is never read: any response reaching onResponse
                        // opens the promise entry screen. That screen receives the whole product
                        // output, not the detail output.
                        override fun `onResponse`(response: Any?) {
                            AccountDetailNavigator(WeakReference(activity)).launchTransactionEntry("cs//payments/paymentpromiselist/promise",
                                    activity.output as BaseOutputBean)
                        }

                    })

        }
    }
}
