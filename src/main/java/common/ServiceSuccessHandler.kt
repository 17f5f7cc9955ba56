package common

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.sso.ui.GarantiBBVAMobileBrowserActivity

/** The single-sign-on token was verified on leaving: the session's pages are refreshed. */
class ServiceSuccessHandler(private val activity: GarantiBBVAMobileBrowserActivity, private val callback: (Boolean) -> Unit) : ServiceLauncher.SuccessCallback {
    override fun onSuccess(baseOutputBean: BaseOutputBean?) {
        GarantiBBVAMobileBrowserActivity.clearSession(activity, callback)
    }
}
