package shared

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity.PublicShoppingPaymentOrProfileChoiseActivity

/** Once the chosen profile is saved, the public QR payment goes on to read the QR code. */
class ServiceErrorHandler(private val activity: PublicShoppingPaymentOrProfileChoiseActivity) : ServiceLauncher.SuccessCallback {
    override fun onSuccess(baseOutputBean: BaseOutputBean?) {
        PublicShoppingPaymentOrProfileChoiseActivity.openPaymentQrParse(activity)
    }
}
