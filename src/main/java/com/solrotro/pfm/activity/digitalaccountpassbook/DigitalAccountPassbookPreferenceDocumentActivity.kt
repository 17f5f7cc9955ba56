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
import o.ActivityNavigator
import o.CloseAction
import o.DashboardAction
import o.FromPageAction
import o.PageDialogs
import o.PageParameterStore
import o.PassbookServiceCallback
import o.ProductSettingsAction

class DigitalAccountPassbookPreferenceDocumentActivity : DocumentConfirmActivity() {

    // Handlers run by the buttons of the OK page
    companion object {
        /**
         * Each handler here acts only while activity.rating is true.
         */
        @JvmStatic
        fun showErrorIfRated(activity: DigitalAccountPassbookPreferenceDocumentActivity) { if (activity.rating) activity.errorMessage }

        @JvmStatic
        fun navigateFromPage(
            activity: DigitalAccountPassbookPreferenceDocumentActivity,
            params: DigitalAccountPassbookPreferencePageInitializationParameters
        ) {
            if (activity.rating) {
                // Passes the stored input along only when one exists; otherwise navigates by URL
                // alone.
                if (params.input != null) NavigationUtils.navigate(params.fromPageUrl, activity, params.input)
                else NavigationUtils.navigate(params.fromPageUrl, activity)
            }
        }

        @JvmStatic
        fun showErrorIfRatedAgain(activity: DigitalAccountPassbookPreferenceDocumentActivity) { if (activity.rating) activity.errorMessage }

        @JvmStatic
        fun openProductSettings(activity: DigitalAccountPassbookPreferenceDocumentActivity) { if (activity.rating) NavigationUtils.navigate("cs//profile/productselectionrootsettings", activity) }
    }

    private val pageParameterKey = "DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE"

    override fun newStarRating() {
        val target = this
        // The request carries an empty input; the result must be a BaseTransactionOKMobileOutput,
        // or the cast throws.
        ServiceLauncher(WeakReference(this)).launch(BaseGsonInput(), PassbookServiceCallback(), {
            val okOutput = CustomOkPageOutput()
            (it as BaseTransactionOKMobileOutput).also { okMobileOutput ->
                okOutput.message = okMobileOutput.message
                okOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
                okOutput.trackingCode = okMobileOutput.trackingCode
                okOutput.rateThisAppPopupCanBeShown = okMobileOutput.rateThisAppPopupCanBeShown
                okOutput.pageName = okMobileOutput.pageName
                okOutput.sdmOkMobileOutput = okMobileOutput.sdmOkMobileOutput
            }
            var returnParams = DigitalAccountPassbookPreferencePageInitializationParameters()

            // The stored parameters replace the defaults only when the key is present; a stored
            // object of another type makes the cast throw.
            PageParameterStore.find(pageParameterKey)?.also { returnParams = PageParameterStore.get(pageParameterKey) as DigitalAccountPassbookPreferencePageInitializationParameters }

            // returnParams is never null here, so this block always runs.
            returnParams?.also { params ->
                if (params.isFromAccountPage) {
                    params.fromPageUrl?.also { fromPageUrl ->
                        if (fromPageUrl == "cs//appl/digitalcrossselling/etimedeposit" || fromPageUrl == "cs//appl/digitalcrossselling/currentaccount") {
                            ActivityNavigator(WeakReference(target)).apply {
                                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                if (fromPageUrl == "cs//appl/digitalcrossselling/etimedeposit") navigate(
                                    "cs//appl/digitalcrossselling/etimedeposit",
                                    null,
                                    true
                                )
                                else navigate("cs//appl/digitalcrossselling/currentaccount", null, true)
                            }
                            // Skips building the OK page and showing the dialog.
                            return@launch
                        }
                    }
                    // When coming from an account page, the primary button returns to that page,
                    // titled by fromPageTitleId, and the secondary goes to the dashboard.
                    val message = ArrayList<CustomOkButton>()
                    val returnToAccountPage = CustomOkButton()
                    returnToAccountPage.text = target.getString(params.fromPageTitleId)
                    returnToAccountPage.isPrimary = true
                    returnToAccountPage.action = FromPageAction(this, params)
                    val openDashboard = CustomOkButton()
                    openDashboard.text = target.getString(R.string.page_name_dashboard)
                    openDashboard.isPrimary = false
                    openDashboard.action = DashboardAction(this)
                    message.add(returnToAccountPage)
                    message.add(openDashboard)
                    okOutput.customOkButtonList = message
                } else {
                    // Otherwise the primary button opens product preference settings; the second
                    // button carries the dashboard label but runs CloseAction rather than
                    // DashboardAction.
                    val message = ArrayList<CustomOkButton>()
                    val returnToPreference = CustomOkButton()
                    returnToPreference.text = target.getString(R.string.product_preference_settings)
                    returnToPreference.isPrimary = true
                    returnToPreference.action = ProductSettingsAction(this)
                    val openDashboard = CustomOkButton()
                    openDashboard.text = target.getString(R.string.page_name_dashboard)
                    openDashboard.isPrimary = false
                    openDashboard.action = CloseAction(this)
                    message.add(returnToPreference)
                    message.add(openDashboard)
                    okOutput.customOkButtonList = message
                }
                // Both buttons must already be on okOutput before it is handed to the OK page
                // here.
                ActivityNavigator(WeakReference(target)).navigateWithOutput("cs//acandpr/accountpassbookpreference/ok", null, okOutput)
                PageDialogs.instance.show(target, target.getString(R.string.page_name_digital_passbook_account_document_confirm))
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }
}
