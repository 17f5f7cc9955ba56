/*
 * Shows a bottom sheet that offers the user a refund on a QR shopping payment and fills it from
 * the refund bean. Accepting hands the fragment to the companion's refund, which builds a refund
 * input from the refund id and launches it through an AccountDetailNavigator tied to the host
 * activity. On success the output is cast to the confirm output, its messages are wrapped in HTML,
 * and a result page opens with one button whose behaviour depends on checkPublic. Rejecting or
 * closing runs dismissCallback before dismissing.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.application.GBApplication
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.fragment.BaseBottomSheetFragment
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.ShoppingPaymentWithQrCheckPublicBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.ShoppingPaymentWithQrRefundBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrRefundInput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrConfirmOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import shared.CheckPublicResponseHandler
import shared.OperationsClickListener
import shared.RefundResponseHandler
import com.solrotro.cepsubesi.databinding.ShoppingPaymentWithQrRebateBinding
import app.core.AccountDetailNavigator
import core.NavigationTarget

class ShoppingPaymentWithQrRebateDialogFragment(
    private val shoppingPaymentWithQrRefundBean: ShoppingPaymentWithQrRefundBean,
    private val checkPublicBean: ShoppingPaymentWithQrCheckPublicBean
) : BaseBottomSheetFragment() {

    /**
     * Set by the host and invoked before dismiss on reject or close; while it is null, those
     * buttons only dismiss the sheet.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // onCreateView runs before onStart, so binding is already set here; the behaviour is taken
        // from the parent of the root layout, the view the sheet is attached to.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.shoppingPaymentWithQrParent.parent as View)
        // Forcing STATE_EXPANDED opens the sheet at full height instead of its collapsed peek
        // height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame so the given theme alone styles the sheet.
        setStyle(STYLE_NO_FRAME, R.style.ShoppingPaymentQrDialogTheme)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShoppingPaymentWithQrRebateBinding

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // fragment adds the returned root itself.
        binding = ShoppingPaymentWithQrRebateBinding.inflate(layoutInflater)

        binding.merchantNameText.text = shoppingPaymentWithQrRefundBean.merchantName
        // The amount is printed as it stands with " TL" after it, so 12.5 gives "12.5 TL" with no
        // decimal formatting.
        binding.refundAmountText.text = "${shoppingPaymentWithQrRefundBean.refundAmount} TL"
        // The message view is made visible only when refundMessafe is non-null; otherwise it keeps
        // the visibility set in the layout.
        shoppingPaymentWithQrRefundBean.refundMessafe?.let {
            binding.refundMessageText.visibility = View.VISIBLE
            binding.refundMessageText.text = it
        }

        binding.acceptRefundButton.text = getString(R.string.shopping_with_qr_accept_refund)
        binding.acceptRefundButton.setOnClickListener {
            // Passes the fragment itself so the companion can read both beans and the host
            // activity.
            refund(this)
        }

        binding.rejectRefundButton.text = getString(R.string.shopping_with_qr_reject_refund)
        binding.rejectRefundButton.setOnClickListener {
            dismissCallback?.invoke()
            dismiss()
        }

        binding.closeButton.setOnClickListener {
            dismissCallback?.invoke()
            dismiss()
        }

        return binding.root
    }

    companion object {

        private fun refund(fragment: ShoppingPaymentWithQrRebateDialogFragment) {

            val input = ShoppingPaymentWithQrRefundInput(fragment.shoppingPaymentWithQrRefundBean.refundId)
            // The cast targets a nullable type, so a detached fragment yields a null activity
            // inside the WeakReference rather than a cast failure.
            val launcher = AccountDetailNavigator(
                WeakReference(fragment.activity as BaseActivity?)
            )
            // Public payments return to the dashboard; others offer a way back to the QR operations page
            if (fragment.checkPublicBean.checkPublic) {
                // Public payments use CheckPublicResponseHandler; the lambda runs on success and
                // builds the result page.
                launcher.launch(
                    input,
                    CheckPublicResponseHandler(),
                    { output ->
                        val confOut = output as ShoppingPaymentWithQrConfirmOutput
                        val outputPageData = CustomOkPageOutput().apply {
                            message = buildMessage(confOut)
                        }
                        val customOkButtonList = ArrayList<CustomOkButton>()
                        val button = CustomOkButton()
                        button.title =
                            GBApplication.getInstance().resources.getString(R.string.page_name_dashboard)
                        // Marked as the home button and given no click listener, so it relies on
                        // home handling on the result page.
                        button.homeButton = true
                        customOkButtonList.add(button)
                        outputPageData.customOkButtonList = customOkButtonList
                        outputPageData.pageTitle =
                            GBApplication.getInstance().resources.getString(R.string.activity_title_shopping_with_qr_entry)
                        // The same route string is both the target and the key for the request
                        // code lookup, so both must change together.
                        launcher.navigateToPage(
                            "cs//application/shoppingpaymentqr/refundok",
                            null,
                            outputPageData,
                            NavigationTarget.findRequestCode("cs//application/shoppingpaymentqr/refundok")
                        )
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            } else {
                // Non-public payments use RefundResponseHandler and give the result button a
                // listener bound to this same launcher.
                launcher.launch(
                    input,
                    RefundResponseHandler(),
                    { output ->
                        val confOut = output as ShoppingPaymentWithQrConfirmOutput
                        val outputPageData = CustomOkPageOutput().apply {
                            message = buildMessage(confOut)
                        }
                        val customOkButtonList = ArrayList<CustomOkButton>()
                        val button = CustomOkButton()
                        button.title =
                            GBApplication.getInstance().resources.getString(R.string.activity_title_qr_operations)
                        // The listener gets the launcher so the button can navigate with the same
                        // activity reference.
                        button.clickListener = OperationsClickListener(launcher)
                        customOkButtonList.add(button)
                        outputPageData.customOkButtonList = customOkButtonList
                        outputPageData.pageTitle =
                            GBApplication.getInstance().resources.getString(R.string.activity_title_shopping_with_qr_entry)
                        launcher.navigateToPage(
                            "cs//application/shoppingpaymentqr/refundok",
                            null,
                            outputPageData,
                            NavigationTarget.findRequestCode("cs//application/shoppingpaymentqr/refundok")
                        )
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            }

        }

        private fun buildMessage(okOutput: ShoppingPaymentWithQrConfirmOutput): String {
            // Bolds and enlarges message, then adds two line breaks and additionalMessage; "Done"
            // and "Ref 1" give "<big><b>Done</b></big><br /><br />Ref 1".
            return "<big><b>${okOutput.message}</b></big><br /><br />${okOutput.additionalMessage}"
        }

        /**
         * Internal, so code elsewhere in the module can open the QR operations route through
         * launchServiceOrNavigate with the given launcher.
         */
        internal fun navigateToQrOperations(launcher: AccountDetailNavigator) {
            launcher.launchServiceOrNavigate("cs//qr/operations", null, true)
        }
    }
}
