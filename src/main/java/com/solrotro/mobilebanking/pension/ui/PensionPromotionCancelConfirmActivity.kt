/*
 * Confirms the cancellation of a pension promotion. onSave launches
 * PensionPromotionCancelOkService with an empty BaseGsonInput. On success it turns the returned
 * BaseTransactionOKMobileOutput into a CustomOkPageOutput and navigates to the cancel OK route.
 * The OK page carries one primary button whose click calls openApplicationTracking, which goes on
 * to the application tracking route flagged as coming from the OK page. The launcher and both
 * navigators receive the activity wrapped in a WeakReference.
 */
package com.solrotro.mobilebanking.pension.ui

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.common.pageinitializationparameters.PensionApplicationTrackingPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

import java.lang.ref.WeakReference
import java.util.Arrays

import app.core.AccountDetailNavigator
import app.core.AdjustTracker
import app.core.IntValued
import app.core.PensionPromotionCancelOkService
import core.NavigationTarget

class PensionPromotionCancelConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getRequestUrl() = "cs//acandpr/pensionprmcancel/ok"
    override fun getRequestBody(): String? = null
    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_NONE
    override fun onSave() {
        val self = this
        val dispatcher = ServiceLauncher(WeakReference(self))
        // Only a success callback is supplied here, so failures go through ServiceLauncher's
        // default error-handling behaviour.
        dispatcher.launch(BaseGsonInput(), PensionPromotionCancelOkService(), ServiceLauncher.SuccessCallback { result ->
            val okPageOutput = CustomOkPageOutput()

            // The cast assumes the result is a BaseTransactionOKMobileOutput; any other type
            // throws ClassCastException before any field is copied.
            result as BaseTransactionOKMobileOutput
            okPageOutput.message = result.message
            okPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk

            okPageOutput.trackingCode = result.trackingCode
            // The same tracking code is shown on the OK page and also reported to AdjustTracker as
            // an event.
            AdjustTracker.trackEvent(result.trackingCode)

            okPageOutput.rateThisAppPopupCanBeShown = result.rateThisAppPopupCanBeShown
            okPageOutput.pageName = result.pageName
            okPageOutput.sdmOkMobileOutput = result.sdmOkMobileOutput

            val okButton = CustomOkButton().apply {
                title = self.resources.getString(R.string.activity_title_pension_operations_application_tracking)
                primary = true
                clickListener = android.view.View.OnClickListener {
                    PensionPromotionCancelConfirmActivity.openApplicationTracking(self)
                }
            }
            // Arrays.asList gives a fixed-size list, so the OK page gets exactly this one button.
            val okButtonList = Arrays.asList(okButton)
            okPageOutput.customOkButtonList = okButtonList
            val pageNavigator = AccountDetailNavigator(WeakReference(self))
            // This navigates to the same route that getRequestUrl returns, with the OK page
            // output built above.
            pageNavigator.navigateToPage("cs//acandpr/pensionprmcancel/ok", null, okPageOutput, NavigationTarget.findRequestCode("cs//acandpr/pensionprmcancel/ok"))
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    companion object {

        /**
         * OK sayfasından başvuru takip sayfasını açar.
         *
         * @param activity aktif olan Activity
         */
        @JvmStatic
        fun openApplicationTracking(
            activity: PensionPromotionCancelConfirmActivity) {

            val pensionApplicationListOutput = PensionApplicationTrackingPageOutput()
            // Marks that the tracking page was reached from this OK screen rather than opened
            // directly.
            pensionApplicationListOutput.isFromOkPage = true
            val navigator = AccountDetailNavigator(WeakReference(activity))
            navigator.launchServiceOrNavigate("cs//acandpr/pensionoperations/applicationtracking", pensionApplicationListOutput, true)
        }
    }
}
