package common

import app.core.ArkSecurityCustomerTokenService
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference

/**
 * Asks the bank for the customer's token that the consent web pages are opened with, and hands it
 * to the callback once it comes.
 */
object ArkTokenProvider {

    interface Callback {
        fun onTokenReceived(tokenOutput: ArkSecurityCustomerTokenOutput)
    }

    @JvmStatic
    fun getCustomerToken(activity: BaseActivity, callback: Callback) {
        ServiceLauncher(WeakReference(activity)).launch(
            BaseGsonInput(), ArkSecurityCustomerTokenService(),
            { output -> callback.onTokenReceived(output as ArkSecurityCustomerTokenOutput) },
            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }
}
