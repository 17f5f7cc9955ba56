package shared

import android.view.View
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity.PublicShoppingPaymentOrProfileChoiseActivity
import com.solrotro.pfm.output.common.CustomerComboOutputData

/** The corporate customer selector of the public QR payment: opens the customer list. */
class CorporateCustomerClickListener(
    private val list: List<CustomerComboOutputData>,
    private val activity: PublicShoppingPaymentOrProfileChoiseActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PublicShoppingPaymentOrProfileChoiseActivity.openCorporateCustomerSelection(list, activity)
    }
}
