package common

import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.mobilebanking.sso.ui.GarantiBBVAMobileBrowserActivity

/** The single-sign-on token was refused on leaving: the customer is logged out. */
class SsoTokenRefusedHandler(private val activity: GarantiBBVAMobileBrowserActivity, private val callback: (Boolean) -> Unit) : ServiceLauncher.ErrorCallback {
    override fun onError(errorOutput: ErrorOutput?) {
        GarantiBBVAMobileBrowserActivity.logoutAndCallback(activity, callback)
    }
}
