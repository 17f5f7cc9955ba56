package common

import android.view.View
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.ShoppingPaymentWithQrAmountDialogFragment

/** The amount sheet's close button: closes the sheet. */
class CloseClickListener(private val fragment: ShoppingPaymentWithQrAmountDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.close()
    }
}
