package shared

import android.view.View
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity.PublicShoppingPaymentOrProfileChoiseActivity

/** The QR settings button of the public QR payment's warning: opens the QR settings. */
class ProfileChoiceClickListener(private val activity: PublicShoppingPaymentOrProfileChoiseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PublicShoppingPaymentOrProfileChoiseActivity.openQrSettings(activity)
    }
}
