package common

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.ShoppingPaymentWithQrAmountDialogFragment

/** After the customer's QR payment's amount is taken, opens the payment choice. */
class DismissOnFailureCallback(private val fragment: ShoppingPaymentWithQrAmountDialogFragment) : ServiceLauncher.SuccessCallback {
    override fun onSuccess(baseOutputBean: BaseOutputBean?) {
        fragment.openPaymentChoice()
    }
}
