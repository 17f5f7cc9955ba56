/*
 * Shows one installment credit operation and runs the pay, close and cancel actions that its
 * detail fragment reports through Listener. applySavedData keeps the incoming Operations bean and
 * builds the fragment with it as an argument. createContentView attaches that fragment, so
 * applySavedData must run first. Each action sends a request carrying operations.itemValue through
 * the proxied services. In the callback it casts the reply and opens the next page with
 * AccountDetailNavigator. onPay hands over to onClose when the reply marks the last payment.
 */
package com.solrotro.cepsubesi.activity.credits.installmentcredit

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.fragment.credits.installmentcredit.InstallmentCreditOperationDetailFragment
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditOperationsInput
import com.solrotro.pfm.output.BaseTransactionConfirmOutput
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditOperationsOutput
import com.solrotro.pfm.services.credit.installmentcredit.InstallmentCreditOperationsServices
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import app.core.AccountDetailNavigator
import app.core.ActivityTracker
import core.NavigationTarget
import app.core.IntValued
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class InstallmentCreditOperationDetailActivity : BaseTransactionActivity(), InstallmentCreditOperationDetailFragment.Listener {

    private var detailFragment: InstallmentCreditOperationDetailFragment? = null
    /**
     * Can be null after the safe cast in applySavedData; onPay, onClose and onCancel all use !!,
     * so they throw in that case.
     */
    private var operations: InstallmentCreditOperationsOutput.Operations? = null
    /**
     * Built once at construction, so `this` is passed before onCreate runs. Every service call
     * goes through the handler from ServiceInvocationHandler.
     */
    private val services: InstallmentCreditOperationsServices = Proxy.newProxyInstance(
        InstallmentCreditOperationsServices::class.java.classLoader,
        arrayOf<Class<*>>(InstallmentCreditOperationsServices::class.java),
        ServiceInvocationHandler(this)
    ) as InstallmentCreditOperationsServices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun applySavedData(bean: BaseOutputBean?, previousBean: BaseOutputBean?) {
        super.applySavedData(bean, previousBean)
        // A bean of another type gives null rather than an exception.
        operations = bean as? InstallmentCreditOperationsOutput.Operations
        detailFragment = InstallmentCreditOperationDetailFragment().also {
            it.setArguments(Bundle().apply {
                // The nullable cast lets a null operations through as an empty argument.
                putParcelable(InstallmentCreditOperationDetailFragment.OPERATIONS_KEY, operations as Parcelable?)
            })
        }
    }

    /**
     * No how-to content is offered for this screen.
     */
    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE

    override fun createContentView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null) as ViewGroup
        // The fragment exists only if applySavedData already ran; otherwise !! throws.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, detailFragment!!).commit()
        return view
    }

    /* Opens the payment step, or goes straight to closure when this is the last payment. */
    override fun onPay() {
        services.callPaymentEntryService(InstallmentCreditOperationsInput.PaymentEntry().apply {
            itemValue = operations!!.itemValue
        }).send(object : ServiceResponseCallback() {
            override fun `onResponse`(output: Any?) {
                // A reply of another type makes this cast throw.
                val response = output as InstallmentCreditOperationsOutput.PaymentEntry
                // A reply that is not the last payment opens the payment entry page. The last
                // payment instead triggers onClose, which sends a second request for closure.
                if (!response.isLastPayment) {
                    AccountDetailNavigator(WeakReference(this@InstallmentCreditOperationDetailActivity))
                        .launchTransactionEntry("cs//appl/credit/installmentcredit/operations/detail/payment", response)
                } else {
                    onClose()
                }
            }
        })
    }
    
    override fun onClose() {
        services.callOperationClosureEntryService(InstallmentCreditOperationsInput.CancelAndClosureOperation().apply {
            itemValue = operations!!.itemValue
        }).send(object : ServiceResponseCallback() {
            override fun `onResponse`(output: Any?) {
                // The cast expects the closure entry reply; another type throws.
                val response = output as InstallmentCreditOperationsOutput.ClosureEntry
                // The same url names the page and is the key for its request code, so both lookups
                // must agree on it.
                val url = "cs//appl/credit/installmentcredit/closure/entry"
                AccountDetailNavigator(WeakReference(this@InstallmentCreditOperationDetailActivity))
                    .navigateToPage(url, response, operations, NavigationTarget.findRequestCode(url))
            }
        })
    }

    override fun onCancel() {
        services.callOperationCancelService(InstallmentCreditOperationsInput.CancelAndClosureOperation().apply {
            itemValue = operations!!.itemValue
        }).send(object : ServiceResponseCallback() {
            override fun `onResponse`(output: Any?) {
                // The cancel reply is shown on a confirm page rather than a new entry page.
                val response = output as BaseTransactionConfirmOutput
                AccountDetailNavigator(WeakReference(this@InstallmentCreditOperationDetailActivity)).launchConfirmPage(
                    "cs//appl/credit/installmentcredit/operations/detail/cancelconfirm", null, null, response, null, null, false)
            }
        })
    }

    override fun onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
