package shared

import android.view.View
import app.core.AccountDetailNavigator
import app.core.ListItemFactory
import app.core.RequestType
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrConfirmOutput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.ShoppingPaymentWithQrRebateDialogFragment

// The services and the result page's button of the shopping with QR refund dialog.

/** Accepts the refund of a public (not logged-in) QR payment (ShoppingPaymentWithQrRefundInput). */
class CheckPublicResponseHandler : ListItemFactory(
    RequestType.BASE_URL + "publicshoppingpaymentwithqrrefund.json", ShoppingPaymentWithQrConfirmOutput::class.java.name)

/** Accepts the refund of a logged-in QR payment (ShoppingPaymentWithQrRefundInput). */
class RefundResponseHandler : ListItemFactory(
    RequestType.BASE_URL + "shoppingpaymentwithqrrefund.json", ShoppingPaymentWithQrConfirmOutput::class.java.name)

/** The refund result page's button: opens the QR operations page. */
class OperationsClickListener(private val launcher: AccountDetailNavigator) : View.OnClickListener {
    override fun onClick(v: View?) = ShoppingPaymentWithQrRebateDialogFragment.navigateToQrOperations(launcher)
}
