/*
 * Runs the SMS one-time PIN step of a limit change: the page shows server-supplied information
 * text and phone numbers, takes a six-character masked PIN and posts it with the limit type code
 * to a confirm service. applySavedData must run before createContentView, since both lateinit
 * fields it fills are read there and reading an unset lateinit throws. A three-minute
 * CountDownTimer, started when the view is built and cancelled in onPageDestroy, hides the resend
 * link until it finishes; each resend response restarts it. Confirm and resend responses either
 * continue to the confirm page or, when a daily limit flag is true, show a message picked by limit
 * type code, offering a video call when the session user has video garanti active.
 */
package com.solrotro.mobilebanking.changelimit.ui

import app.core.IntValued
import android.content.DialogInterface
import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.solrotro.cepsubesi.databinding.ActivityChangeLimitSmsOtpBinding
import app.core.AccountDetailNavigator
import app.core.ChangeLimitsResendSmsOtpService
import app.core.ChangeLimitsSmsOtpConfirmService
import app.core.LogVideoCallLinkService
import app.core.SessionManager
import app.core.VideoGarantiInfoService
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.changelimit.data.model.input.ChangeLimitsSmsOtpVerificationMobileInput
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsResendSmsOtpMobileOutput
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsSmsOtpConfirmOutput
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsSmsOtpMobileOutput
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitConfirmPageInitialization
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitSmsOtpPageInitialization
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput
import java.lang.ref.WeakReference

/**
 * The companion helpers receive this activity explicitly and reach its private binding, parameters
 * and countDownTimer through that reference.
 */
class ChangeLimitSmsOtpActivity : BaseTransactionEntryActivity() {

    /**
     * Server output for this page, holding the HTML information text and the optional phone list
     * read once in createContentView.
     */
    private lateinit var entryOutput: ChangeLimitsSmsOtpMobileOutput
    /**
     * Carries the page title and limitTypeCode; the code goes into the PIN request, picks every
     * limit message and is passed on to the confirm page.
     */
    private lateinit var parameters: ChangeLimitSmsOtpPageInitialization
    /**
     * Assigned in createContentView; the timer callbacks and companion helpers all read views
     * through it, so they must not run before inflation.
     */
    private lateinit var binding: ActivityChangeLimitSmsOtpBinding

    override fun getHowToType(): IntValued =
        HowToType.HOW_TO_TYPE_NONE

    override fun applySavedData(
        outputBean: BaseOutputBean?,
        initializationBean: BaseOutputBean?,
    ) {
        super.applySavedData(outputBean, initializationBean)
        // Both casts are unchecked `as`, so a null or differently typed bean makes this method
        // throw instead of leaving the fields unset.
        entryOutput = outputBean as ChangeLimitsSmsOtpMobileOutput
        parameters = initializationBean as ChangeLimitSmsOtpPageInitialization
    }

    override fun createContentView(): View {
        // Set the page title
        setHeaderTitle(parameters.title)

        // Initialize view binding
        val layoutInflater = LayoutInflater.from(this)
        binding = ActivityChangeLimitSmsOtpBinding.inflate(layoutInflater)

        // Set up information view
        val text = entryOutput.informationText
        // The single-argument Html.fromHtml is deprecated since API 24, so the warning is
        // suppressed rather than passing flags.
        @Suppress("DEPRECATION")
        val fromHtml = Html.fromHtml(text)
        binding.infoView.setValueText(fromHtml)

        // Set up phone selector with available phone numbers
        val phones = entryOutput.phones
        // With a null or empty list the selector is left untouched, neither initialised nor given
        // a data source.
        if (phones != null && phones.isNotEmpty()) {
            val phoneSelector = binding.phoneSelector
            phoneSelector.initView()
            phoneSelector.reset()

            val phonesList = entryOutput.phones
            phoneSelector.setDataSource(phonesList)

            // Every phone flagged selectedItem is applied in turn, so with several flagged the
            // last wins: flags at indexes 0 and 2 leave index 2 selected and its displayName
            // shown.
            entryOutput.phones?.forEachIndexed { index, selectedPhone ->
                if (selectedPhone.selectedItem) {
                    binding.phoneSelector.setSelectedIndex(index)
                    binding.phoneSelector.setDataObject(selectedPhone)
                    binding.phoneSelector.setValueText(selectedPhone.displayName)
                }
            }
        }

        // Set up PIN input field and submit button
        val pinInput = binding.pinInput
        pinInput.setInputTypePassword()
        // Caps the PIN at six characters; masking comes from the password input type set just
        // above.
        pinInput.setMaxLength(6)

        val submitButton = binding.submitButton
        // Routes through the static submitPin, which sends nothing unless the base class
        // validateForm passes.
        submitButton.setOnClickListener { submitPin(this) }

        // Start the resend timer countdown
        countDownTimer.start()

        // Return the root view of the inflated layout
        return binding.root
    }

    fun isHomeButtonHidden(): Boolean {
        return false
    }

    val isFlowEnabled: Boolean
        get() = true

    /**
     * Error dialog whose only button finishes the activity, so every limit-exceeded message shown
     * through it ends this OTP page.
     */
    private fun showErrorDialog(body: String) {
        val dialog =
            GTDialog.newInstance(
                resources.getString(
                    R.string.information_text,
                ),
                body,
                GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.ERROR_DIALOG,
            )
        dialog.buttonListener = GTDialog.ButtonListener { finishActivity(this) }
        dialog.show(supportFragmentManager, "ChangeLimitSmsOtpActivity")
    }

    /**
     * Offers a video call: the positive button fetches video garanti info and any other button
     * value closes this page.
     */
    private fun showVideoCallDialog(body: String) {
        val dialog =
            GTDialog.newInstanceWithButtons(
                resources.getString(R.string.information_text),
                body,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                GTDialog.GTDialogType.DEFAULT,
                resources.getString(R.string.video_garanti_call_popup_title),
                resources.getString(R.string.abort),
            )
        // One weak reference is shared by all launchers created in the button and response
        // callbacks, so they hold this activity only weakly.
        val weakActivity = WeakReference(this)
        dialog.buttonListener = GTDialog.ButtonListener { which ->

            if (which == DialogInterface.BUTTON_POSITIVE) {
                val mode = AccountDetailNavigator(weakActivity)
                mode.launch(
                    null,
                    VideoGarantiInfoService(),
                    { bean ->
                        val videoGarantiInfoMobileOutput = bean as VideoGarantiInfoMobileOutput
                        // Inside working hours the call link is logged and the video call confirm
                        // route opened; outside them only the server popup message is shown and
                        // the page stays open.
                        if (videoGarantiInfoMobileOutput.workingHour) {
                            val callback =
                                ServiceLauncher(weakActivity)
                            val input = LogVideoCallLinkMobileInput().apply { transactionType = 7 }
                            // The log request has an empty success handler, and navigation below
                            // is issued straight away without waiting for it.
                            callback.launch(
                                input,
                                LogVideoCallLinkService(),
                                { },
                                null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
                            )
                            val activity = AccountDetailNavigator(weakActivity)
                            activity.launchServiceOrNavigate("cs//videocall/confirm", videoGarantiInfoMobileOutput, false)
                        } else {
                            val dialog =
                                showInfoDialog(
                                    resources.getString(R.string.video_garanti_call_popup_title),
                                    videoGarantiInfoMobileOutput.popupMessageFromServer,
                                )
                            // When the dialog has no arguments bundle the warning-image flag is
                            // skipped silently.
                            dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                            dialog.buttonListener = GTDialog.ButtonListener { dismissDialog(dialog) }
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
                )
            } else {
                // Covers the cancel button and any button value other than positive.
                finish()
            }
        }
        dialog.show(supportFragmentManager, "ChangeLimitSmsOtpActivity")
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        // Stops the timer so onTick and onFinish no longer touch the views of a destroyed page.
        countDownTimer.cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 139 closes this page; results for other codes are handled by the
        // superclass alone.
        if (requestCode == 139) {
            finish()
        }
    }

    /**
     * 180000 ms total with a 1000 ms interval gives a three-minute countdown with roughly one tick
     * per second.
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(180000L, 1000L) {
            override fun onTick(l: Long) {
                // Turns milliseconds left into minutes and seconds: l = 125000 gives 125 s, 125 %
                // 3600 = 125, then 125 / 60 = 2 and 125 % 60 = 5, shown as 02:05; the % 3600 drops
                // whole hours, which cannot occur below 180 s.
                updateRemainingTime(
                    (l / 1000 % 3600 / 60).toInt(),
                    (l / 1000 % 3600 % 60).toInt(),
                )
            }

            // Shows 00:00, then reveals the resend link and attaches its listener; the link stays
            // hidden from the timer's start until this runs.
            override fun onFinish() {
                updateRemainingTime(0, 0)
                binding.resendView.visibility = View.VISIBLE
                binding.resendView.setOnClickListener { requestResend(this@ChangeLimitSmsOtpActivity) }
            }

            private fun updateRemainingTime(
                minutes: Int,
                seconds: Int,
            ) {
                // Pads both parts to two digits through %02d, so five seconds show as 05 inside
                // the localized remaining-time string.
                binding.remainTimeView.setRemainingTimeTextSecondPart(
                    resources.getString(
                        R.string.additional_confirmation_sms_remain_time_second_part,
                        String.format("%02d:%02d", minutes, seconds),
                    ),
                )
            }
        }

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: GTDialog) {
            dialog.dismiss()
        }

        @JvmStatic
        fun finishActivity(activity: ChangeLimitSmsOtpActivity) {
            activity.finish()
        }

        @JvmStatic
        fun submitPin(activity: ChangeLimitSmsOtpActivity) {
            // When validation fails nothing is sent and no message is shown by this method.
            if (activity.validateForm()) {
                val mode = AccountDetailNavigator(WeakReference(activity))
                val input =
                    ChangeLimitsSmsOtpVerificationMobileInput(
                        activity.binding.pinInput.value,
                        activity.parameters.limitTypeCode,
                    )

                mode.launch(
                    input,
                    ChangeLimitsSmsOtpConfirmService(),
                    { bean ->

                        if (bean is ChangeLimitsSmsOtpConfirmOutput) {
                            // Compared with == true, so a null flag is treated like false and
                            // leads to the confirm page.
                            if (bean.dailyMaxWrongSmsPinFlag == true) {
                                // The session emptiness check runs first, so currentUserInfo is
                                // read only when a session exists.
                                if (!SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.videoGarantiActive) {
                                    // ARB and DVZ share the exchange text, the other known codes
                                    // have their own, and any unmatched code, null included, gets
                                    // the generic text.
                                    if (activity.parameters.limitTypeCode == "ARB" || activity.parameters.limitTypeCode == "DVZ") {
                                        val v3 =
                                            activity.resources.getString(R.string.change_exchange_limit_sms_limit_try_exceed_video_call)
                                        activity.showVideoCallDialog(v3)
                                    } else if (activity.parameters.limitTypeCode == "FON") {
                                        val v3 =
                                            activity.resources.getString(R.string.change_fund_limit_sms_limit_try_exceed_video_call)
                                        activity.showVideoCallDialog(v3)
                                    } else if (activity.parameters.limitTypeCode == "HAZ") {
                                        val v3 =
                                            activity.resources.getString(R.string.change_treasury_limit_sms_limit_try_exceed_video_call)
                                        activity.showVideoCallDialog(v3)
                                    } else if (activity.parameters.limitTypeCode == "REPO") {
                                        val v3 =
                                            activity.resources.getString(R.string.change_repo_limit_sms_limit_try_exceed_video_call)
                                        activity.showVideoCallDialog(v3)
                                    } else if (activity.parameters.limitTypeCode == "HIS") {
                                        val v3 =
                                            activity.resources.getString(R.string.change_stock_limit_sms_limit_try_exceed_video_call)
                                        activity.showVideoCallDialog(v3)
                                    } else if (activity.parameters.limitTypeCode == "EUR") {
                                        val v3 =
                                            activity.resources.getString(R.string.change_eurobond_limit_sms_limit_try_exceed_video_call)
                                        activity.showVideoCallDialog(v3)
                                    } else {
                                        val v10 =
                                            activity.resources.getString(R.string.change_limit_sms_limit_try_exceed_video_call)
                                        activity.showVideoCallDialog(v10)
                                    }
                                } else if (activity.parameters.limitTypeCode == "ARB" || activity.parameters.limitTypeCode == "DVZ") {
                                    val v5 =
                                        activity.resources.getString(R.string.change_exchange_limit_sms_limit_exceed)
                                    activity.showErrorDialog(v5)
                                } else if (activity.parameters.limitTypeCode == "FON") {
                                    val v5 =
                                        activity.resources.getString(R.string.change_fund_limit_sms_limit_exceed)
                                    activity.showErrorDialog(v5)
                                } else if (activity.parameters.limitTypeCode == "HAZ") {
                                    val v5 =
                                        activity.resources.getString(R.string.change_treasury_limit_sms_limit_exceed)
                                    activity.showErrorDialog(v5)
                                } else if (activity.parameters.limitTypeCode == "REPO") {
                                    val v5 =
                                        activity.resources.getString(R.string.change_repo_limit_sms_limit_exceed)
                                    activity.showErrorDialog(v5)
                                } else if (activity.parameters.limitTypeCode == "HIS") {
                                    val v5 =
                                        activity.resources.getString(R.string.change_stock_limit_sms_limit_exceed)
                                    activity.showErrorDialog(v5)
                                } else if (activity.parameters.limitTypeCode == "EUR") {
                                    val v5 =
                                        activity.resources.getString(R.string.change_eurobond_limit_sms_limit_exceed)
                                    activity.showErrorDialog(v5)
                                } else {
                                    val v5 =
                                        activity.resources.getString(R.string.change_limit_sms_limit_exceed)
                                    activity.showErrorDialog(v5)
                                }
                            } else {
                                val activity2 = AccountDetailNavigator(WeakReference(activity))
                                val v5 = activity.parameters.title
                                // Opens the limit change confirm route with the confirm response
                                // as output and a new initialization holding this page's title and
                                // limit type code.
                                activity2.launchConfirmPage(
                                    "cs//profile/loginandsecuritysettings/changelimit/confirm",
                                    null,
                                    null,
                                    bean,
                                    ChangeLimitConfirmPageInitialization(v5, activity.parameters.limitTypeCode),
                                    null,
                                    false,
                                )
                            }
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
                )
            }
        }

        @JvmStatic
        fun requestResend(activity: ChangeLimitSmsOtpActivity) {
            // The resend request carries an empty BaseGsonInput; the limit type code is not sent
            // here.
            val mode = AccountDetailNavigator(WeakReference(activity))
            mode.launch(
                BaseGsonInput(),
                ChangeLimitsResendSmsOtpService(),
                { bean -> handleResendResponse(activity, bean) },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
            )
        }

        @JvmStatic
        fun handleResendResponse(
            activity: ChangeLimitSmsOtpActivity,
            bean: BaseOutputBean?,
        ) {
            // Cancel then start restarts the countdown from the full 180 s and the link is hidden
            // again, for every response reaching this handler, before its type or flag is checked.
            activity.countDownTimer.cancel()
            activity.countDownTimer.start()
            activity.binding.resendView.visibility = View.GONE

            if (bean is ChangeLimitsResendSmsOtpMobileOutput) {
                // As in submitPin, a null flag counts as false, and then no dialog appears after
                // the restart above.
                if (bean.dailyMaxSmsSentFlag == true) {
                    // Unlike the PIN path, the video call offer here uses one generic text
                    // whatever the limit type code; the per-code texts are used only for the error
                    // dialog.
                    if (!SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.videoGarantiActive) {
                        val text =
                            activity.resources.getString(R.string.change_limit_sms_counter_exceed_video_call)
                        activity.showVideoCallDialog(text)
                    } else if (activity.parameters.limitTypeCode == "ARB" || activity.parameters.limitTypeCode == "DVZ") {
                        val v4 =
                            activity.resources.getString(R.string.change_exchange_limit_sms_counter_exceed)
                        activity.showErrorDialog(v4)
                    } else if (activity.parameters.limitTypeCode == "FON") {
                        val v4 =
                            activity.resources.getString(R.string.change_fund_limit_sms_counter_exceed)
                        activity.showErrorDialog(v4)
                    } else if (activity.parameters.limitTypeCode == "HAZ") {
                        val v4 =
                            activity.resources.getString(R.string.change_treasury_limit_sms_counter_exceed)
                        activity.showErrorDialog(v4)
                    } else if (activity.parameters.limitTypeCode == "REPO") {
                        val v4 =
                            activity.resources.getString(R.string.change_repo_limit_sms_counter_exceed)
                        activity.showErrorDialog(v4)
                    } else if (activity.parameters.limitTypeCode == "HIS") {
                        val v4 =
                            activity.resources.getString(R.string.change_stock_limit_sms_counter_exceed)
                        activity.showErrorDialog(v4)
                    } else if (activity.parameters.limitTypeCode == "EUR") {
                        val v4 =
                            activity.resources.getString(R.string.change_eurobond_limit_sms_counter_exceed)
                        activity.showErrorDialog(v4)
                    } else {
                        val v6 = activity.resources.getString(R.string.change_limit_sms_counter_exceed)
                        activity.showErrorDialog(v6)
                    }
                }
            }
        }

        @JvmStatic
        fun noOp() {
        }
    }
}
