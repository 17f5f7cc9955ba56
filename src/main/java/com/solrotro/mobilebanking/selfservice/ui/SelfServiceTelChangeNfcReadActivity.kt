/*
 * Runs the NFC document-read step of the self-service phone or SIM change flow and routes the user
 * onward from it. applySavedData restores currentChannel. getPageName and openConfirmPage read it
 * to choose routes and titles, so it must be set before either runs. A captured liveness selfie
 * goes to doFaceLivenessCheck, and its output is handled on the UI thread. verifyDataGroups posts
 * the activity's passiveAuthenticationRequest, and VerifyDataGroupsCallback then opens the confirm
 * page, shows the server message, or restarts liveness.
 */
package com.solrotro.mobilebanking.selfservice.ui

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.SelfServiceNfcReadPageInitializationParameters
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.selfservice.data.model.enums.SelfServiceChannel
import com.solrotro.mobilebanking.selfservice.data.model.output.SelfServiceTelChangeLivenessMobileOutput
import com.solrotro.mobilebanking.selfservice.data.pageinitalization.SelfServiceTelChangeConfirmPageInitialization
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.biometricvalidation.nfc.DocumentNfcReadActivity
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput
import com.solrotro.pfm.output.digitalactivation.NFCAuthenticationMobileOutput
import com.solrotro.pfm.services.selfservice.SelfServiceTelChangeNfcService

import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

import app.core.AccountDetailNavigator as setAlignmentMode
import o.LivenessErrorPopupListener as getFaceNative
import o.LivenessErrorPopupListener as getVersionStringNative
import o.getLastErrorNative
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class SelfServiceTelChangeNfcReadActivity : DocumentNfcReadActivity() {

    // Channel (phone number change or SIM change) this flow was started for
    private lateinit var currentChannel: SelfServiceChannel


    override fun applySavedData(pageInitializationParameters: BaseOutputBean?, savedInstanceState: BaseOutputBean?) {
        super.applySavedData(pageInitializationParameters, savedInstanceState)
        // The channel comes only from savedInstanceState. If that is not this type, currentChannel
        // stays unset, and any later read of it throws UninitializedPropertyAccessException.
        if (savedInstanceState is SelfServiceNfcReadPageInitializationParameters) {
            this.currentChannel = savedInstanceState.type
        }
    }

    override fun onLivenessImageCaptured(base64Image: String) {
        val baseActivity: BaseActivity = this
        // The service is a dynamic proxy over the interface. Every call goes through the
        // invocation handler from ServiceInvocationHandler for this activity.
        val service = Proxy.newProxyInstance(SelfServiceTelChangeNfcService::class.java.classLoader, arrayOf<Class<*>>(SelfServiceTelChangeNfcService::class.java), ServiceInvocationHandler(baseActivity)) as SelfServiceTelChangeNfcService
        service.doFaceLivenessCheck(LivenessMobileInput(base64Image)).send(object : ServiceResponseCallback() {
            override fun `onResponse`(res: Any?) {
                // A null response passes through this nullable cast as null. A response of another
                // type throws ClassCastException.
                val selfieOutput = res as SelfServiceTelChangeLivenessMobileOutput?
                runOnUiThread(getLastErrorNative(selfieOutput, this@SelfServiceTelChangeNfcReadActivity))
            }

            // A failed liveness call shows the error and uses CLOSE_PAGE, so the user leaves this
            // page rather than retrying in place.
            override fun onError(errorOutput: ErrorOutput) {
                this@SelfServiceTelChangeNfcReadActivity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, getFaceNative(this@SelfServiceTelChangeNfcReadActivity))
            }
        })
    }

    override fun getTopInfoResId(): Int? {
        return R.string.selfservice_telchange_nfc_scanning_text
    }

    /**
     * Path of the selfie page for the current channel.
     */
    override fun getPageName(): String {
        // Only TEL_CHANGE gets the telchange path. Every other channel, including SIM_CHANGE, gets
        // the simchange selfie path.
        return if (currentChannel == SelfServiceChannel.TEL_CHANGE) {
            "cs//selfservice/telchange/selfieliveness"
        } else {
            "cs//selfservice/simchange/selfie"
        }
    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.page_name_selfservice_telchange_title)
    }

    /**
     * Always returns true, whatever the channel or state.
     */
    fun isBrowsable(): Boolean {
        return true
    }

    override fun getBottomInfoResId(): Int? {
        return null
    }

    companion object {
        /**
         * Keeps a strong reference to the activity until the request completes, and turns the
         * verifyDataGroups output into one of three outcomes.
         */
        class VerifyDataGroupsCallback(private val activity: SelfServiceTelChangeNfcReadActivity) : ServiceResponseCallback() {
            override fun `onResponse`(res: Any?) {
                val verifyDataGroupsOutput = res as NFCAuthenticationMobileOutput?

                if (verifyDataGroupsOutput != null) {
                    // For example, authenticationOk true goes to the confirm page. If it is false
                    // with a message, an error dialog is shown. If it is false with no message, or
                    // the output is null, liveness is restarted with a reason text.
                    if (verifyDataGroupsOutput.authenticationOk) {
                        openConfirmPage(activity)
                    } else {
                        if (verifyDataGroupsOutput.message != null) {
                            activity.resources.getString(R.string.error_popup_title)
                            val errorMessage = verifyDataGroupsOutput.message
                            // Puts the server message into exceptionInfo so that it can reuse
                            // showErrorDialog. DISMISS is used here instead of the CLOSE_PAGE used
                            // by both onError handlers.
                            val loginErrorOutput = ErrorOutput()
                            loginErrorOutput.exceptionInfo = errorMessage
                            activity.showErrorDialog(loginErrorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
                        } else
                            retryLiveness(activity, "verifyDataGroups response message null")
                    }
                } else
                    retryLiveness(activity, "verifyDataGroups response null")

            }

            /**
             * A transport-level failure closes the page, unlike a negative authentication result.
             */
            override fun onError(errorOutput: ErrorOutput) {
                activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, getVersionStringNative(activity))
            }
        }

        @JvmStatic
        fun retryLiveness(activity: SelfServiceTelChangeNfcReadActivity, error: String?) {
            // Passes the reason text, such as "verifyDataGroups response null", to
            // restartLiveness.
            activity.restartLiveness(error)
        }

        /**
         * Opens the confirm page of the current channel.
         */
        @JvmStatic
        fun openConfirmPage(activity: SelfServiceTelChangeNfcReadActivity) {
            val baseGsonInput = BaseGsonInput()
            // Any channel other than TEL_CHANGE or SIM_CHANGE falls through both branches, and no
            // page is launched.
            if (activity.currentChannel == SelfServiceChannel.TEL_CHANGE) {
                val pageTitle = activity.resources.getString(R.string.page_name_selfservice_telchange_title)
                val pageInitializationParameters = SelfServiceTelChangeConfirmPageInitialization(pageTitle, activity.currentChannel)

                // The navigator gets the activity inside a WeakReference, together with the
                // telchange confirm route, an empty BaseGsonInput, and init parameters holding the
                // title and channel.
                setAlignmentMode(WeakReference(activity)).launchConfirmPage("cs//selfservice/telchange/confirm", null, baseGsonInput, null, pageInitializationParameters, null, true)
            } else if (activity.currentChannel == SelfServiceChannel.SIM_CHANGE) {
                val pageTitle = activity.resources.getString(R.string.page_name_selfservice_simchange_title)
                val pageInitializationParameters = SelfServiceTelChangeConfirmPageInitialization(pageTitle, activity.currentChannel)

                // Mirrors the telchange branch but uses the simchange route and title.
                setAlignmentMode(WeakReference(activity)).launchConfirmPage("cs//selfservice/simchange/confirm", null, baseGsonInput, null, pageInitializationParameters, null, true)
            }
        }

        /**
         * Sends the verifyDataGroups request; the result is handled by [VerifyDataGroupsCallback].
         */
        @JvmStatic
        fun verifyDataGroups(activity: SelfServiceTelChangeNfcReadActivity) {
            // A new proxy is built on each call, bound to this activity.
            val service = Proxy.newProxyInstance(SelfServiceTelChangeNfcService::class.java.classLoader, arrayOf<Class<*>>(SelfServiceTelChangeNfcService::class.java), ServiceInvocationHandler(activity)) as SelfServiceTelChangeNfcService
            // The request payload comes from the activity's own `passiveAuthenticationRequest` result.
            service.verifyDataGroups(activity.passiveAuthenticationRequest).send(VerifyDataGroupsCallback(activity))
        }
    }
}
