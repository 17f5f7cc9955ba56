/*
 * Shows a bottom sheet for entering a QR shopping payment amount, and puts displayedAmount into
 * amountText when it is non-null. onCreateView inflates the shared binding and hands this fragment
 * to the amount watcher and to the close and confirm click listeners. confirm() sends the entered
 * amount through serviceLauncher to a public or private payment service, chosen by
 * checkPublicBean.checkPublic, and passes this fragment to the dismiss callbacks. The two
 * navigation methods open payment-choice routes with the same bean.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.AccountDetailNavigator
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ShoppingPaymentWithQrAmountBinding
import com.solrotro.cepsubesi.fragment.BaseBottomSheetFragment
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.ShoppingPaymentWithQrCheckPublicBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrUpdateInput
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.CloseClickListener
import common.ConfirmClickListener
import common.DismissOnFailureCallback
import common.DismissOnSuccessCallback
import common.PrivatePaymentCallback
import common.PublicPaymentCallback

class ShoppingPaymentWithQrAmountDialogFragment(
    private val displayedAmount: String?,
    private val serviceLauncher: AccountDetailNavigator?,
    private val checkPublicBean: ShoppingPaymentWithQrCheckPublicBean
) : BaseBottomSheetFragment() {

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onStart() {
        super.onStart()
        // The sheet's behavior is taken from the parent of the root layout, and setting
        // STATE_EXPANDED on each start opens the sheet fully instead of peeking.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.shoppingPaymentWithQrParent.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ShoppingPaymentQrDialogTheme)
    }

    /**
     * Created in onCreateView, and the watcher and the other methods read it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShoppingPaymentWithQrAmountBinding
    /**
     * Called only from close(), before dismissal, and confirm() dismisses without invoking it.
     */
    var onDismissed: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShoppingPaymentWithQrAmountBinding.inflate(layoutInflater)
        if (displayedAmount != null)
            binding.amountText.setText(displayedAmount)
        binding.amountInput.setAfterTextChanged(AmountTextWatcher(this))
        binding.closeButton.setOnClickListener(CloseClickListener(this))
        binding.continueButton.setOnClickListener(ConfirmClickListener(this))

        return binding.root
    }

    fun openPaymentChoice() {
        // Nothing happens when serviceLauncher is null.
        serviceLauncher?.launchServiceOrNavigate(
            "cs//application/shoppingpaymentqr/paymentchoise",
            checkPublicBean,
            true
        )
    }

    fun close() {
        // Hides the keyboard only while attached to an activity, then notifies the listener before
        // dismissing.
        activity?.let { binding.amountInput.setCloseKeyboard(it) }
        onDismissed?.let { it() }
        dismiss()
    }

    fun confirm() {
        if (binding.amountInput.isValid()) {
            val input = ShoppingPaymentWithQrUpdateInput()
            // The amount comes from the input's decimalValue, not from the text the watcher
            // validated.
            input.amount = binding.amountInput.decimalValue

            // Public and private QR payments are updated through different services
            if (checkPublicBean.checkPublic) {
                serviceLauncher?.launch(
                    input,
                    PublicPaymentCallback(),
                    DismissOnSuccessCallback(this), null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            } else
                serviceLauncher?.launch(
                    input,
                    PrivatePaymentCallback(),
                    DismissOnFailureCallback(this), null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }
        // Runs in every case, so an invalid amount closes the sheet without launching any service.
        dismiss()
    }

    fun openPublicPaymentChoice() {
        serviceLauncher?.launchServiceOrNavigate(
            "cs//application/shoppingpaymentqr/publicpaymentchoise",
            checkPublicBean,
            true
        )
    }
}
