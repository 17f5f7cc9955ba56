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

import o.DefaultServiceCallback
import o.GoToPageAction
import o.PageNavigator
import o.SubtitleType
import o.TrackingLogger

class PensionPromotionCancelConfirmActivity : AbstractTransactionConfirmActivity() {

    /**
     * This route must match the one navigated to after the service call below.
     */
    override fun MediaMetadataCompat() = "cs//acandpr/pensionprmcancel/ok"
    override fun fromMediaMetadata(): String? = null
    override fun getSubtitle(): SubtitleType = HowToType.HOW_TO_TYPE_NONE
    override fun newHeartRating() {
        val self = this
        // The launcher gets only a weak reference to this activity.
        val dispatcher = ServiceLauncher(WeakReference(self))
        dispatcher.execute(BaseGsonInput(), DefaultServiceCallback(), { result ->
            val okPageOutput = CustomOkPageOutput()

            // Throws ClassCastException if the service returns any other output type.
            result as BaseTransactionOKMobileOutput
            okPageOutput.message = result.message
            okPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk

            okPageOutput.trackingCode = result.trackingCode
            // The tracking code is shown on the OK page and also passed to TrackingLogger.
            TrackingLogger.read(result.trackingCode)

            okPageOutput.rateThisAppPopupCanBeShown = result.rateThisAppPopupCanBeShown
            okPageOutput.pageName = result.pageName
            okPageOutput.sdmOkMobileOutput = result.sdmOkMobileOutput

            // This is the only button on the OK page, and it opens application tracking.
            val okButton = CustomOkButton().apply {
                title = self.resources.getString(R.string.activity_title_pension_operations_application_tracking)
                isFirstButton = true
                action = object : GoToPageAction(self) {
                    override fun execute() {
                        PensionPromotionCancelConfirmActivity.read(self)
                    }
                }
            }
            // Arrays.asList returns a fixed-size list, so buttons cannot be added to it later.
            val okButtonList = Arrays.asList(okButton)
            okPageOutput.customOkButtonList = okButtonList
            val pageNavigator = PageNavigator(WeakReference(self))
            // This navigates to the same route that MediaMetadataCompat returns, with the OK page
            // output built above.
            pageNavigator.navigate("cs//acandpr/pensionprmcancel/ok", null, okPageOutput)
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    companion object {

        /**
         * OK sayfasından başvuru takip sayfasını açar.
         *
         * @param activity aktif olan Activity
         */
        @JvmStatic
        fun read(
            activity: PensionPromotionCancelConfirmActivity) {

            val pensionApplicationListOutput = PensionApplicationTrackingPageOutput()
            // Marks the tracking page output as opened from the OK page.
            pensionApplicationListOutput.isFromOkPage = true
            val navigator = PageNavigator(WeakReference(activity))
            navigator.openPage("cs//acandpr/pensionoperations/applicationtracking", pensionApplicationListOutput, true)
        }
    }
}
