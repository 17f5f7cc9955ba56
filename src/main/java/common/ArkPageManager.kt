package common

import app.core.AccountAggregationArkInfoService
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentDetailArkInfoOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.accountaggregation.ConsentDetailWebViewActivity
import com.solrotro.pfm.activity.cells.bean.ConsentDetailWebInitializationParameters
import java.lang.ref.WeakReference

/**
 * Opens the pages of the consent web app (ConsentDetailWebViewActivity): asks the bank for the
 * app's address and client, and names the app's pages that the firm's consent list opens.
 */
class ArkPageManager {

    companion object {
        @JvmStatic
        var instance: ArkPageManager? = null

        /** The consent's details (the page ConsentDetailWebViewReaction opens when none is named). */
        @JvmStatic
        fun consentDetailPageName() = "consent-details"

        @JvmStatic
        fun consentEditPageName() = "consent-edit"

        @JvmStatic
        fun addBankPageName() = "add-another-bank"

        /** Moves an other bank's consent to the new system (the other banks' tab opens it). */
        @JvmStatic
        fun switchToNewSystemPageName() = "switch-to-new-system"
    }

    /** Tells the callback the app's address and client (null when the answer holds none). */
    fun requestPageInfo(launcher: ServiceLauncher, callback: (String?, String?) -> Unit) {
        launcher.launch(
            BaseGsonInput(), AccountAggregationArkInfoService(),
            { output ->
                val info = output as AccountAggregationConsentDetailArkInfoOutput
                callback(info.arkPageUrl, info.clientId)
            },
            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    fun openConsentPage(params: ConsentDetailWebInitializationParameters, activityRef: WeakReference<BaseActivity>) {
        params.pageToOpen = ConsentDetailWebViewActivity::class.java
        ActivityLauncher.getInstance().openActivity("consentDetailWebViewActivityId", params, activityRef)
    }
}
