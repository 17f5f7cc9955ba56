package common

import com.solrotro.android.utils.GBLogger
import com.solrotro.mobilebanking.sso.ui.GarantiBBVAMobileBrowserActivity

/**
 * The single-sign-on page's other calls to the app: "close-sso" ends the session and closes the
 * page, "logout" logs the customer out; any other call is logged and left alone.
 */
object NativeBridgeCallHandler {
    @JvmStatic
    fun handle(functionName: String, args: String?, activity: GarantiBBVAMobileBrowserActivity) {
        activity.runOnUiThread {
            when (functionName) {
                "close-sso" -> GarantiBBVAMobileBrowserActivity.clearSession(activity) { activity.finish() }
                "logout" -> GarantiBBVAMobileBrowserActivity.logoutAndCallback(activity) { }
                else -> GBLogger.debug("NativeBridgeCall", functionName + " " + args)
            }
        }
    }
}
