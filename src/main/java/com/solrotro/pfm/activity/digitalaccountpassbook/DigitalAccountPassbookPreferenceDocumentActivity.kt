/*
 * Confirms the digital account passbook preference document by calling a service and then building
 * the OK page that follows it. approveDocuments launches the service with an empty input; on
 * success it copies the response into a CustomOkPageOutput and reads the page parameters stored in
 * SessionStore. It then either jumps straight back to one of two cross-selling pages or adds two
 * buttons and opens the OK page. The companion handlers act only while isClickAllowed is true.
 */
package com.solrotro.pfm.activity.digitalaccountpassbook

import android.content.Intent
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.utils.NavigationUtils
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.AnalyticsTracker
import app.core.SessionStore
import core.NavigationTarget
import o.CloseAction
import o.DashboardAction
import o.FromPageAction
import o.PassbookServiceCallback
import o.ProductSettingsAction

class DigitalAccountPassbookPreferenceDocumentActivity : DocumentConfirmActivity() {

    // Handlers run by the buttons of the OK page
    companion object {
        /**
         * Each handler here acts only while a click is allowed (isClickAllowed).
         */
        @JvmStatic
        fun showErrorIfRated(activity: DigitalAccountPassbookPreferenceDocumentActivity) { if (activity.isClickAllowed()) activity.closeTransaction() }

        /**
         * With a stored input it relaunches the fromPageUrl service with that input and finishes;
         * without one it only navigates to fromPageUrl.
         */
        @JvmStatic
        fun navigateFromPage(
            activity: DigitalAccountPassbookPreferenceDocumentActivity,
            params: DigitalAccountPassbookPreferencePageInitializationParameters
        ) {
            if (activity.isClickAllowed()) {
                if (params.input != null) AccountDetailNavigator(WeakReference(activity)).launchServiceAndFinish(params.fromPageUrl, params.input, null)
                else NavigationUtils.navigate(params.fromPageUrl, activity)
            }
        }

        /**
         * Same behaviour as showErrorIfRated: closes the transaction.
         */
        @JvmStatic
        fun showErrorIfRatedAgain(activity: DigitalAccountPassbookPreferenceDocumentActivity) { if (activity.isClickAllowed()) activity.closeTransaction() }

        @JvmStatic
        fun openProductSettings(activity: DigitalAccountPassbookPreferenceDocumentActivity) { if (activity.isClickAllowed()) NavigationUtils.navigate("cs//profile/productselectionrootsettings", activity) }
    }

    /**
     * SessionStore key read after the service succeeds to learn which page the flow came from.
     */
    private val pageParameterKey = "DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE"

    override fun approveDocuments() {
        val target = this
        // Sends an empty BaseGsonInput; the lambda is the success path, and failures go through
        // the default error handling.
        ServiceLauncher(WeakReference(this)).launch(BaseGsonInput(), PassbookServiceCallback(), {
            // The response is cast to BaseTransactionOKMobileOutput, so any other type throws; its
            // message, tracking and rating fields are copied and the OK icon is fixed.
            val okOutput = CustomOkPageOutput()
            (it as BaseTransactionOKMobileOutput).also { okMobileOutput ->
                okOutput.message = okMobileOutput.message
                okOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
                okOutput.trackingCode = okMobileOutput.trackingCode
                okOutput.rateThisAppPopupCanBeShown = okMobileOutput.rateThisAppPopupCanBeShown
                okOutput.pageName = okMobileOutput.pageName
                okOutput.sdmOkMobileOutput = okMobileOutput.sdmOkMobileOutput
            }
            // These defaults apply when nothing is stored under the key; a stored value of another
            // type throws at the cast.
            var returnParams = DigitalAccountPassbookPreferencePageInitializationParameters()

            SessionStore.get(pageParameterKey)?.also { returnParams = SessionStore.get(pageParameterKey) as DigitalAccountPassbookPreferencePageInitializationParameters }

            returnParams?.also { params ->
                if (params.isFromAccountPage) {
                    params.fromPageUrl?.also { fromPageUrl ->
                        if (fromPageUrl == "cs//appl/digitalcrossselling/etimedeposit" || fromPageUrl == "cs//appl/digitalcrossselling/currentaccount") {
                            AccountDetailNavigator(WeakReference(target)).apply {
                                // NEW_TASK with CLEAR_TOP reuses a running instance of the target
                                // and drops the activities above it instead of stacking a new
                                // copy.
                                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                if (fromPageUrl == "cs//appl/digitalcrossselling/etimedeposit") launchServiceOrNavigate(
                                    "cs//appl/digitalcrossselling/etimedeposit",
                                    null,
                                    true
                                )
                                else launchServiceOrNavigate("cs//appl/digitalcrossselling/currentaccount", null, true)
                            }
                            // Leaves the success lambda early, so no OK page is opened and no
                            // screen is tracked for these two URLs.
                            return@launch
                        }
                    }
                    // Account-page case: a primary button titled from fromPageTitleId uses
                    // FromPageAction, and a secondary dashboard button uses DashboardAction.
                    val message = ArrayList<CustomOkButton>()
                    val returnToAccountPage = CustomOkButton()
                    returnToAccountPage.title = target.getString(params.fromPageTitleId)
                    returnToAccountPage.primary = true
                    returnToAccountPage.clickListener = FromPageAction(this, params)
                    val openDashboard = CustomOkButton()
                    openDashboard.title = target.getString(R.string.page_name_dashboard)
                    openDashboard.primary = false
                    openDashboard.clickListener = DashboardAction(this)
                    message.add(returnToAccountPage)
                    message.add(openDashboard)
                    okOutput.customOkButtonList = message
                } else {
                    // Other callers get a primary product preference settings button and a
                    // secondary dashboard-titled button whose action is CloseAction, not
                    // DashboardAction.
                    val message = ArrayList<CustomOkButton>()
                    val returnToPreference = CustomOkButton()
                    returnToPreference.title = target.getString(R.string.product_preference_settings)
                    returnToPreference.primary = true
                    returnToPreference.clickListener = ProductSettingsAction(this)
                    val openDashboard = CustomOkButton()
                    openDashboard.title = target.getString(R.string.page_name_dashboard)
                    openDashboard.primary = false
                    openDashboard.clickListener = CloseAction(this)
                    message.add(returnToPreference)
                    message.add(openDashboard)
                    okOutput.customOkButtonList = message
                }
                // Opens the OK page with the built output and the request code registered for the
                // same route; the screen is tracked after this navigation call.
                AccountDetailNavigator(WeakReference(target)).navigateToPage("cs//acandpr/accountpassbookpreference/ok", null, okOutput, NavigationTarget.findRequestCode("cs//acandpr/accountpassbookpreference/ok"))
                AnalyticsTracker.trackScreen(target, target.getString(R.string.page_name_digital_passbook_account_document_confirm))
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }
}
