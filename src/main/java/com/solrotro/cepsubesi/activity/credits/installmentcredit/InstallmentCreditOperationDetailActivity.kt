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
import o.AppCompatSpinner
import o.collectSwipeEvent
import o.registerForActivityResult
import o.setAlignmentMode
import o.setCallbackParameters
import o.setClickTimeServerInSeconds

class InstallmentCreditOperationDetailActivity : BaseTransactionActivity(), InstallmentCreditOperationDetailFragment.read {

    private var detailFragment: InstallmentCreditOperationDetailFragment? = null
    private var operations: InstallmentCreditOperationsOutput.Operations? = null
    /**
     * Built once at construction, so `this` is passed before onCreate runs. Every service call
     * goes through the handler from setCallbackParameters.
     */
    private val services: InstallmentCreditOperationsServices = Proxy.newProxyInstance(
        InstallmentCreditOperationsServices::class.java.classLoader,
        arrayOf<Class<*>>(InstallmentCreditOperationsServices::class.java),
        setCallbackParameters(this)
    ) as InstallmentCreditOperationsServices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the false call in onDestroy, which runs before super.onDestroy.
        registerForActivityResult.write(this, true)
    }

    override fun read(bean: BaseOutputBean?, previousBean: BaseOutputBean?) {
        super.read(bean, previousBean)
        // Safe cast: any other bean type leaves operations null, and the later operations!! calls
        // then throw.
        operations = bean as? InstallmentCreditOperationsOutput.Operations
        detailFragment = InstallmentCreditOperationDetailFragment().also {
            it.setArguments(Bundle().apply {
                // The possibly null operations object reaches the fragment through its arguments.
                putParcelable(InstallmentCreditOperationDetailFragment.write(), operations as Parcelable?)
            })
        }
    }

    /**
     * This screen offers no how-to content.
     */
    override fun i_(): collectSwipeEvent = HowToType.HOW_TO_TYPE_NONE

    override fun isPlayable(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null) as ViewGroup
        // detailFragment is created only in read, so read must run before this or the !! throws.
        AppCompatSpinner(describeContents()).write(R.id.fragment_container, detailFragment!!).`MediaBrowserCompat$CustomActionResultReceiver`()
        return view
    }

    /* Opens the payment step, or goes straight to closure when this is the last payment. */
    override fun RatingCompat() {
        services.callPaymentEntryService(InstallmentCreditOperationsInput.PaymentEntry().apply {
            itemValue = operations!!.itemValue
        }).RemoteActionCompatParcelizer(object : setClickTimeServerInSeconds<InstallmentCreditOperationsOutput.PaymentEntry> {
            override fun `MediaBrowserCompat$CustomActionResultReceiver`(response: InstallmentCreditOperationsOutput.PaymentEntry) {
                // When the server reports the last payment, the payment screen is skipped and the
                // closure flow starts directly.
                if (!response.isLastPayment) {
                    setAlignmentMode(WeakReference(this@InstallmentCreditOperationDetailActivity))
                        .read("cs//appl/credit/installmentcredit/operations/detail/payment", response)
                } else {
                    newStarRating()
                }
            }
        })
    }
    
    override fun newStarRating() {
        services.callOperationClosureEntryService(InstallmentCreditOperationsInput.CancelAndClosureOperation().apply {
            itemValue = operations!!.itemValue
        }).RemoteActionCompatParcelizer(object : setClickTimeServerInSeconds<InstallmentCreditOperationsOutput.ClosureEntry> {
            override fun `MediaBrowserCompat$CustomActionResultReceiver`(response: InstallmentCreditOperationsOutput.ClosureEntry) {
                // The original operations object goes along with the closure response so the next
                // step still has its itemValue.
                setAlignmentMode(WeakReference(this@InstallmentCreditOperationDetailActivity))
                    .IconCompatParcelizer(
                        "cs//appl/credit/installmentcredit/closure/entry",
                        response,
                        operations)
            }
        })
    }

    override fun fromRating() {
        services.callOperationCancelService(InstallmentCreditOperationsInput.CancelAndClosureOperation().apply {
            itemValue = operations!!.itemValue
        }).RemoteActionCompatParcelizer(object : setClickTimeServerInSeconds<BaseTransactionConfirmOutput> {
            override fun `MediaBrowserCompat$CustomActionResultReceiver`(response: BaseTransactionConfirmOutput) {
                // Only the confirm response is forwarded to the cancel confirmation step; the
                // other slots stay null and the flag is false.
                setAlignmentMode(
                    WeakReference(this@InstallmentCreditOperationDetailActivity)).IconCompatParcelizer(
                    "cs//appl/credit/installmentcredit/operations/detail/cancelconfirm", null, null, response, null, null, false)
            }
        })
    }

    override fun onDestroy() {
        registerForActivityResult.write(this, false)
        super.onDestroy()
    }
}
