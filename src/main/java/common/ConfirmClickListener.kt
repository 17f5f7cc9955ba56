package common

import android.view.View
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.ShoppingPaymentWithQrAmountDialogFragment

/** The amount sheet's continue button: sends the amount. */
class ConfirmClickListener(private val fragment: ShoppingPaymentWithQrAmountDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.confirm()
    }
}
