/*
 * Confirms a payment promise. A saved custom output carries an isPromise flag that picks between
 * creating a new promise and updating an existing one. applySavedData must run first, because
 * getRequestUrl and onSave both read the field it sets. onSave builds a service proxy and copies
 * the item value and promise date into one request. On a response it opens the ok route from
 * getRequestUrl, passing an ok page with a single button. That button sets session refresh flags
 * and returns to the promise list, and ActivityTracker shows this activity as active from onCreate
 * until onDestroy.
 */
package com.solrotro.cepsubesi.activity.payments.promise

import android.content.Intent
import android.os.Bundle
import android.view.View
import core.NavigationTarget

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

import app.core.IntValued
import app.core.ActivityTracker
import app.core.AccountDetailNavigator
import o.ServiceInvocationHandler
import o.ServiceResponseCallback
import app.core.SessionStore

class PaymentPromiseConfirmActivity : AbstractTransactionConfirmActivity() {

    /**
     * Stays null until applySavedData runs; it holds the saved item value, the promise date and
     * the isPromise flag that selects the create or update path.
     */
    private var customOutput : PaymentPromiseOutput.PaymentPromiseCustomOutput? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the false call in onDestroy, so the tracker sees this activity as active for
        // its whole created lifetime.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun applySavedData(transactionOutputBaseBean: BaseOutputBean?, customOutputBaseBean: BaseOutputBean?) {
        super.applySavedData(transactionOutputBaseBean, customOutputBaseBean)
        // Cast fails if the custom output is null or of another type. Both getRequestUrl and onSave
        // read this field, so applySavedData must run before them.
        customOutput = customOutputBaseBean as PaymentPromiseOutput.PaymentPromiseCustomOutput
    }

    override fun getRequestUrl(): String? {
        // Throws if customOutput or its isPromise is null. True picks the update route and false
        // the new-promise route, matching the service choice in onSave.
        return if(customOutput?.isPromise!!){
            "cs//payments/paymentpromiselist/update/confirm/ok"
        } else "cs//payments/paymentpromiselist/promise/confirm/ok"
    }
    override fun getRequestBody(): String? {
        return null
    }

    override fun getSubtitle(): IntValued? {
        return (HowToType.HOW_TO_TYPE_NONE as IntValued?)
    }

    /**
     * Calls on the PaymentPromiseService proxy created below go through java.lang.reflect.Proxy to
     * a ServiceInvocationHandler built on this activity.
     */
    override fun onSave() {


        //execution of payment promise

        val paymentPromiseService = Proxy.newProxyInstance(PaymentPromiseService::class.java.classLoader,
                arrayOf(PaymentPromiseService::class.java),
                ServiceInvocationHandler(this as BaseActivity)) as PaymentPromiseService

        // Built once before the branch, so the create and update calls send the same fields. Each
        // copy would be null if customOutput were null, but the isPromise check below would throw
        // first.
        val paymentPromiseInput = PaymentPromiseInput.PromiseInput()
        paymentPromiseInput.itemValue = customOutput?.itemValue
        paymentPromiseInput.paymentPromiseDate = customOutput?.paymentPromiseDate

        val customOkPageOutput = CustomOkPageOutput()
        val customOkButton = CustomOkButton()
        customOkButton.title = getString(R.string.hub_payment_promise_title)
        customOkButton.visible = true
        // Runs later, when the user taps the button on the ok page, and keeps a reference to this
        // activity for that call.
        customOkButton.clickListener = View.OnClickListener { navigateToPromiseList(this) }
        customOkPageOutput.customOkButtonList = listOf<CustomOkButton>(customOkButton)

        // Must agree with getRequestUrl: false creates a promise, true updates an existing
        // one, and each success opens the matching ok route.
        if (!customOutput?.isPromise!!) {
            paymentPromiseService.callPaymentPromiseOKService(paymentPromiseInput)
                    .send(object : ServiceResponseCallback() {
                        override fun `onResponse`(response: Any?) {
                            // Throws ClassCastException for any other response type. Both the
                            // route and its request code come from getRequestUrl, which is
                            // evaluated when the response arrives.
                            val resultOutput = response as BaseTransactionOKMobileOutput
                            AccountDetailNavigator(WeakReference(this@PaymentPromiseConfirmActivity)).navigateToPage(getRequestUrl(), resultOutput, customOkPageOutput, NavigationTarget.findRequestCode(getRequestUrl()))
                        }
                    })
        } else {
            paymentPromiseService.callUpdatePaymentPromiseOKService(paymentPromiseInput)
                    .send(object : ServiceResponseCallback() {
                        override fun `onResponse`(response: Any?) {
                            val resultOutput = response as BaseTransactionOKMobileOutput
                            AccountDetailNavigator(WeakReference(this@PaymentPromiseConfirmActivity)).navigateToPage(getRequestUrl(), resultOutput, customOkPageOutput, NavigationTarget.findRequestCode(getRequestUrl()))
                        }
                    })
        }


    }


    override fun onDestroy() {
        // Marks the activity inactive before super.onDestroy runs, undoing the onCreate call.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun navigateToPromiseList(confirmActivity: PaymentPromiseConfirmActivity) {

            // All three refresh flags are set to true in SessionStore before navigating, under
            // keys defined by TransactionCompleteActivity.
            SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true)
            SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true)
            SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true)

            val navigator = AccountDetailNavigator(WeakReference(confirmActivity))
            // With CLEAR_TOP and SINGLE_TOP, Android reuses an existing promise list activity in
            // the task and closes those above it, rather than stacking a new copy.
            navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            navigator.launchServiceOrNavigate("cs//payments/paymentpromiselist", null, false)
        }
    }
}
