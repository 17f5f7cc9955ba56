/*
 * Collects a new daily limit amount and sends the user to one of several follow-up flows, chosen
 * by how the amount compares with the current limit and by which verification methods the server
 * output allows. applySavedData must run first, because it fills entryOutput and parameters, which
 * createContentView reads to build the amount field, its range validator and its currency label.
 * onSubmit then tries, in order, a direct confirm page, an NFC path, an SMS-OTP path, a video call
 * path and finally a try-later error. SMS-OTP requests come back through navigateToSmsOtpPage,
 * which checks the server's daily counters before it opens the OTP page. limitTypeCode picks the
 * help type, the currency label and the wording of the messages, and it is passed on to every next
 * page.
 */
package com.solrotro.mobilebanking.changelimit.ui

import app.core.AccountDetailNavigator
import app.core.IntValued
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ActivityChangeLimitBinding
import com.solrotro.mobilebanking.changelimit.data.model.input.ChangeLimitsConfirmMobileInput
import com.solrotro.mobilebanking.changelimit.data.model.input.ChangeLimitsSmsOtpMobileInput
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsMobileOutput
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsSmsOtpMobileOutput
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitConfirmPageInitialization
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitNfcPageInitialization
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitPageInitialization
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitSmsOtpPageInitialization
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput
import app.core.AmountRangeValidator
import app.core.LogVideoCallLinkService
import app.core.NfcChecker
import app.core.SessionManager
import app.core.SmsOtpRequestCallback
import app.core.VideoGarantiInfoService
import java.lang.ref.WeakReference

/**
 * Overrides the hooks of BaseTransactionEntryActivity: applySavedData stores the data,
 * createContentView builds the form, validateForm checks it, onSubmit routes the amount and
 * getHowToType picks the help type.
 */
class ChangeLimitActivity : BaseTransactionEntryActivity() {
    /**
     * Set in createContentView; every later method reads the amount through it, so none of them
     * may run before the view is created.
     */
    private lateinit var binding: ActivityChangeLimitBinding
    /**
     * Server output for the entry page: the current daily limit and its formatted text, the
     * availability flags for NFC and SMS-OTP, the daily error flags and the smsOtpLimit threshold
     * that onSubmit compares against.
     */
    private lateinit var entryOutput: ChangeLimitsMobileOutput
    /**
     * Holds limitInfo, whose limitTypeCode and limit bounds drive validation, the currency label,
     * the help type and the messages, and which is copied into each next page's initialization.
     */
    private lateinit var parameters: ChangeLimitPageInitialization

    /**
     * super runs first, then both casts are unchecked: a null or differently typed bean throws
     * here, so callers must pass ChangeLimitsMobileOutput and ChangeLimitPageInitialization.
     */
    override fun applySavedData(givenBean: BaseOutputBean?, givenBaseInitialization: BaseOutputBean?) {
        super.applySavedData(givenBean, givenBaseInitialization)
        entryOutput = (givenBean as ChangeLimitsMobileOutput)
        parameters = (givenBaseInitialization as ChangeLimitPageInitialization)
    }

    /**
     * entryOutput and parameters are lateinit and must already be set by applySavedData, otherwise
     * this throws on first access.
     */
    override fun createContentView(): View {
        setHeaderTitle(entryOutput.pageTitle)
        binding = ActivityChangeLimitBinding.inflate(LayoutInflater.from(this))
        // The label shows the server's preformatted current limit, not a value formatted on the
        // device.
        binding.limit.setLabelText(getString(R.string.current_limit, entryOutput.dailyLimitFormatted))
        // The hint text is built from baseLimit and topLimit, while the validator below enforces
        // minLimit and maxLimit; both pairs come from limitInfo.
        val minMaxText = getString(
            R.string.change_limit_min_max,
            parameters.limitInfo.baseLimit,
            parameters.limitInfo.topLimit
        )
        // The same minMaxText is given to the validator, so a value out of range shows the min/max
        // hint on the field.
        binding.limit.addValidator(
            AmountRangeValidator(
                parameters.limitInfo.minLimit,
                parameters.limitInfo.maxLimit,
                binding.limit,
                minMaxText
            )
        )
        // An empty field is accepted while editing. validateForm toggles this off temporarily
        // to force full validation.
        binding.limit.setAllowEmpty(true)
        // Only the codes ARB and EUR get the currenct_code_USD label; every other code, including
        // an unknown one, gets currency_code_TL.
        binding.limit.currencyView.setText(
            getString(
                if (parameters.limitInfo.limitTypeCode == CODE_ARB ||
                    parameters.limitInfo.limitTypeCode == CODE_EUR
                ) R.string.currenct_code_USD else R.string.currency_code_TL
            )
        )
        return binding.root
    }

    /**
     * When the field reports invalid, validate() runs with empty input disallowed so that the
     * field shows its error, and the flag is then restored to match createContentView; the base
     * check is skipped in that case.
     */
    override fun validateForm(): Boolean {
        if (!binding.limit.isValid) {
            binding.limit.setAllowEmpty(false)
            binding.limit.validate()
            binding.limit.setAllowEmpty(true)
            return false
        }
        return super.validateForm()
    }

    /**
     * The branches are tested from top to bottom and the first match wins. Example: with
     * dailyLimit 10000, an input of 8000 goes straight to the confirm page; an input of 15000 with
     * nfcAvailable true on an NFC-capable device takes the NFC branch even if smsOtpAvailable is
     * also true.
     */
    override fun onSubmit() {
        val inputAmount = binding.limit.amount
        when {
            // An amount equal to the current limit also counts here, so no extra verification is
            // asked for it.
            inputAmount <= entryOutput.dailyLimit -> {
                navigateToEntryConfirmPage()
            }
            // Needs both the server flag (null counts as false) and device support; if either is
            // missing, control falls through to the SMS-OTP check.
            entryOutput.nfcAvailable == true && NfcChecker.isNfcSupported(this) -> {
                //NFC ile işlem yapılabilir
                if (entryOutput.smsNfcAvailable == true && entryOutput.smsOtpAvailable == true &&
                    inputAmount <= entryOutput.smsOtpLimit
                ) {
                    // SMS-OTP is preferred inside the NFC branch when both SMS flags are true and
                    // the amount fits. Example: smsOtpLimit 20000 with input 15000 comes here;
                    // with 25000 it goes on to the checks below.
                    requestSmsOtp()
                } else if (entryOutput.dailyMaxWrongNfcFlag == true) {
                    // With too many wrong NFC attempts, a video call is offered only for a
                    // non-empty session with videoGarantiActive; otherwise the error dialog closes
                    // the activity on its button.
                    if (!SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.videoGarantiActive) {
                        showVideoCallDialog(getString(R.string.change_limit_nfc_exceed_video_call))
                    } else {
                        showErrorDialog(getString(R.string.change_limit_nfc_exceed))
                    }
                } else {
                    // Asks the user before the NFC flow; onConfirmClicked acts only on the
                    // positive button, so abort leaves the user on this form.
                    val dialog = GTDialog.newInstanceWithButtons(
                        getString(R.string.information_text),
                        getString(R.string.change_limit_nfc_confirm),
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                        GTDialog.GTDialogType.DEFAULT,
                        getString(R.string.continue_text),
                        getString(R.string.abort)
                    )
                    dialog.buttonListener = GTDialog.ButtonListener { onConfirmClicked(it) }
                    dialog.show(supportFragmentManager, "ChangeLimitActivity")
                }
            }
            // Reached only when the NFC branch did not match.
            entryOutput.smsOtpAvailable == true -> {
                //SMS-OTP ile işlem yapılabilir
                if (entryOutput.smsOtpLimitCheckEnabled == true && inputAmount > entryOutput.smsOtpLimit) {
                    if (!SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.videoGarantiActive) {
                        // The message shows smsOtpLimitFormatted so the user sees the highest
                        // amount SMS-OTP allows.
                        val dialog = GTDialog.newInstanceWithButtons(
                            getString(R.string.information_text),
                            resources.getString(
                                R.string.current_limit_video_call_limit_popup_content,
                                entryOutput.smsOtpLimitFormatted
                            ),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                            GTDialog.GTDialogType.DEFAULT,
                            getString(R.string.video_garanti_call_popup_title),
                            getString(R.string.abort)
                        )
                        // Only the positive button starts anything; for any other button id this
                        // listener does nothing.
                        dialog.buttonListener = GTDialog.ButtonListener { buttonId ->
                            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                                AccountDetailNavigator(WeakReference(this)).launch(null,
                                    VideoGarantiInfoService(), { bean ->
                                        val videoGarantiInfoMobileOutput =
                                            bean as VideoGarantiInfoMobileOutput
                                        // Within working hours it logs the call link request and
                                        // opens the video call confirm page with the fetched
                                        // output. The log call has an empty success callback, so
                                        // navigation does not depend on its result.
                                        if (videoGarantiInfoMobileOutput.workingHour) {
                                            ServiceLauncher(WeakReference(this)).launch(LogVideoCallLinkMobileInput().apply {
                                                transactionType = 7
                                            }, LogVideoCallLinkService(), { }, null,
                                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                                            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                                                "cs//videocall/confirm",
                                                videoGarantiInfoMobileOutput,
                                                false
                                            )
                                        } else {
                                            // Outside working hours it shows the server's popup
                                            // message; if the dialog has no arguments bundle, the
                                            // warning image flag is skipped.
                                            val dialog = showInfoDialog(
                                                getString(R.string.video_garanti_call_popup_title),
                                                videoGarantiInfoMobileOutput.popupMessageFromServer
                                            )
                                            dialog.arguments?.putBoolean(
                                                "EXTRA_ATTACH_WARNING_IMAGE", true
                                            )
                                            dialog.buttonListener = GTDialog.ButtonListener { dialog.dismiss() }
                                        }
                                    }, null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                            }
                        }
                        dialog.show(supportFragmentManager, "ChangeLimitActivity")
                    } else {
                        // Unlike the private showErrorDialog(String), whose button calls finish(),
                        // this uses the base class dialog with the DISMISS close type.
                        val errorDismissListener = BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS
                        getString(R.string.information_text)
                        // The message includes smsOtpLimitFormatted, the highest amount the SMS
                        // path accepts.
                        val errorText = resources.getString(
                            R.string.change_limit_video_call_closed_popup_message,
                            entryOutput.smsOtpLimitFormatted
                        )
                        val errorOutput = ErrorOutput()
                        errorOutput.setExceptionInfo(errorText)
                        showErrorDialog(errorOutput, errorDismissListener, null)
                    }
                } else {
                    requestSmsOtp()
                }
            }
            // Neither NFC nor SMS-OTP is usable here, so the video call flow starts directly,
            // without a confirmation dialog.
            !SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.videoGarantiActive -> {
                // Same steps as the positive button of the SMS-limit dialog: fetch the info, then
                // either log the call and navigate, or show the server message.
                AccountDetailNavigator(WeakReference(this)).launch(null,
                    VideoGarantiInfoService(), { bean ->
                        val videoGarantiInfoMobileOutput = bean as VideoGarantiInfoMobileOutput
                        if (videoGarantiInfoMobileOutput.workingHour) {
                            ServiceLauncher(WeakReference(this)).launch(LogVideoCallLinkMobileInput().apply {
                                transactionType = 7
                            }, LogVideoCallLinkService(), { }, null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                                "cs//videocall/confirm",
                                videoGarantiInfoMobileOutput,
                                false
                            )
                        } else {
                            val dialog = showInfoDialog(
                                getString(R.string.video_garanti_call_popup_title),
                                videoGarantiInfoMobileOutput.popupMessageFromServer
                            )
                            dialog.arguments?.putBoolean(
                                "EXTRA_ATTACH_WARNING_IMAGE", true
                            )
                            dialog.buttonListener = GTDialog.ButtonListener { dialog.dismiss() }
                        }
                    }, null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
            else -> {
                // Last resort when no verification method matched: the try-later message is shown
                // through the base class dialog with the DISMISS close type.
                val errorDismissListener = BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS
                getString(R.string.information_text)
                val errorText = getString(R.string.change_limit_try_later)
                val errorOutput = ErrorOutput()
                errorOutput.setExceptionInfo(errorText)
                showErrorDialog(errorOutput, errorDismissListener, null)
            }
        }
    }

    /**
     * The amount is read from the field at call time, not from the value checked in onSubmit.
     */
    private fun requestSmsOtp() {
        // The request sends the amount and limitTypeCode; its result, or null, is handled by
        // navigateToSmsOtpPage.
        AccountDetailNavigator(WeakReference(this)).launch(
            ChangeLimitsSmsOtpMobileInput(binding.limit.amount, parameters.limitInfo.limitTypeCode),
            SmsOtpRequestCallback(),
            { navigateToSmsOtpPage(it) },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Any button of this dialog calls finish(), so reaching it ends the limit change flow.
     */
    private fun showErrorDialog(errorText: String) {
        val dialog = GTDialog.newInstance(
            getString(R.string.information_text),
            errorText,
            GTDialog.GTDialogContentType.TYPE_OK,
            GTDialog.GTDialogType.ERROR_DIALOG
        )
        dialog.buttonListener = GTDialog.ButtonListener { finish() }
        dialog.show(supportFragmentManager, "ChangeLimitSmsOtpActivity")
    }

    /**
     * Shared by the NFC-exceed case and the SMS counter cases: the positive button starts the
     * video call flow, and any other button finishes the activity.
     */
    private fun showVideoCallDialog(errorText: String) {
        val dialog = GTDialog.newInstanceWithButtons(
            getString(R.string.information_text),
            errorText,
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
            GTDialog.GTDialogType.DEFAULT,
            getString(R.string.video_garanti_call_popup_title),
            getString(R.string.abort)
        )
        dialog.buttonListener = GTDialog.ButtonListener {
            when (it) {
                DialogInterface.BUTTON_POSITIVE -> {
                    AccountDetailNavigator(WeakReference(this)).launch(null,
                        VideoGarantiInfoService(), { bean ->
                            val videoGarantiInfoMobileOutput = bean as VideoGarantiInfoMobileOutput
                            if (videoGarantiInfoMobileOutput.workingHour) {
                                ServiceLauncher(WeakReference(this)).launch(LogVideoCallLinkMobileInput().apply {
                                    transactionType = 7
                                }, LogVideoCallLinkService(), { }, null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                                AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                                    "cs//videocall/confirm",
                                    videoGarantiInfoMobileOutput,
                                    false
                                )
                            } else {
                                val dialog = showInfoDialog(
                                    getString(R.string.video_garanti_call_popup_title),
                                    videoGarantiInfoMobileOutput.popupMessageFromServer
                                )
                                dialog.arguments?.putBoolean(
                                    "EXTRA_ATTACH_WARNING_IMAGE", true
                                )
                                dialog.buttonListener = GTDialog.ButtonListener { dialog.dismiss() }
                            }
                        }, null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                }
                else -> finish()
            }
        }
        dialog.show(supportFragmentManager, "ChangeLimitSmsOtpActivity")
    }

    /**
     * Unknown or unmatched codes fall back to the generic HOW_TO_TYPE_CHANGE_LIMIT.
     */
    override fun getHowToType(): IntValued =
        when (parameters.limitInfo.limitTypeCode) {
            CODE_ARB -> HowToType.HOW_TO_TYPE_ARBITRAGE_CHANGE_LIMIT
            CODE_DVZ -> HowToType.HOW_TO_TYPE_EXCHANGE_CHANGE_LIMIT
            CODE_FON -> HowToType.HOW_TO_TYPE_FUND_CHANGE_LIMIT
            CODE_HAZ -> HowToType.HOW_TO_TYPE_TREASURY_CHANGE_LIMIT
            CODE_REPO -> HowToType.HOW_TO_TYPE_REPO_CHANGE_LIMIT
            CODE_HIS -> HowToType.HOW_TO_TYPE_STOCK_CHANGE_LIMIT
            CODE_EUR -> HowToType.HOW_TO_TYPE_EUROBOND_CHANGE_LIMIT
            else -> HowToType.HOW_TO_TYPE_CHANGE_LIMIT
        }

    private fun navigateToSmsOtpPage(outputBean: BaseOutputBean?) {
        // Output of any other type, or null, is ignored, so no page or dialog follows.
        if (outputBean is ChangeLimitsSmsOtpMobileOutput) {
            when {
                // dailyMaxSmsSentFlag is checked before dailyMaxWrongSmsPinFlag, so if both are
                // true the counter message is the one shown.
                outputBean.dailyMaxSmsSentFlag == true -> {
                    val videoCallActive =
                        !SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.videoGarantiActive
                    val errorMessage = if (videoCallActive) {
                        // With the video call active, every limit code yields the same
                        // change_limit_sms_counter_exceed_video_call string.
                        when (parameters.limitInfo.limitTypeCode) {
                            CODE_ARB -> getString(R.string.change_limit_sms_counter_exceed_video_call)
                            CODE_DVZ -> getString(R.string.change_limit_sms_counter_exceed_video_call)
                            else -> getString(R.string.change_limit_sms_counter_exceed_video_call)
                        }
                    } else {
                        // ARB and DVZ share the exchange message; codes with no mapping get the
                        // generic change_limit_sms_counter_exceed.
                        when (parameters.limitInfo.limitTypeCode) {
                            CODE_ARB -> getString(R.string.change_exchange_limit_sms_counter_exceed)
                            CODE_DVZ -> getString(R.string.change_exchange_limit_sms_counter_exceed)
                            CODE_FON -> getString(R.string.change_fund_limit_sms_counter_exceed)
                            CODE_HAZ -> getString(R.string.change_treasury_limit_sms_counter_exceed)
                            CODE_REPO -> getString(R.string.change_repo_limit_sms_counter_exceed)
                            CODE_HIS -> getString(R.string.change_stock_limit_sms_counter_exceed)
                            CODE_EUR -> getString(R.string.change_eurobond_limit_sms_counter_exceed)
                            else -> getString(R.string.change_limit_sms_counter_exceed)
                        }
                    }
                    // The same videoCallActive value picks both the text and the dialog, so a
                    // video call text always comes with the video call buttons.
                    if (videoCallActive) {
                        showVideoCallDialog(errorMessage)
                    } else {
                        showErrorDialog(errorMessage)
                    }
                }
                // Too many wrong PIN entries: same layout as above, but here each code has its own
                // video call text as well.
                outputBean.dailyMaxWrongSmsPinFlag == true -> {
                    val videoCallActive =
                        !SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.videoGarantiActive
                    val errorMessage = if (videoCallActive) {
                        when (parameters.limitInfo.limitTypeCode) {
                            CODE_ARB -> getString(R.string.change_exchange_limit_sms_limit_try_exceed_video_call)
                            CODE_DVZ -> getString(R.string.change_exchange_limit_sms_limit_try_exceed_video_call)
                            CODE_FON -> getString(R.string.change_fund_limit_sms_limit_try_exceed_video_call)
                            CODE_HAZ -> getString(R.string.change_treasury_limit_sms_limit_try_exceed_video_call)
                            CODE_REPO -> getString(R.string.change_repo_limit_sms_limit_try_exceed_video_call)
                            CODE_HIS -> getString(R.string.change_stock_limit_sms_limit_try_exceed_video_call)
                            CODE_EUR -> getString(R.string.change_eurobond_limit_sms_limit_try_exceed_video_call)
                            else -> getString(R.string.change_limit_sms_limit_try_exceed_video_call)
                        }
                    } else {
                        when (parameters.limitInfo.limitTypeCode) {
                            CODE_ARB -> getString(R.string.change_exchange_limit_sms_limit_exceed)
                            CODE_DVZ -> getString(R.string.change_exchange_limit_sms_limit_exceed)
                            CODE_FON -> getString(R.string.change_fund_limit_sms_limit_exceed)
                            CODE_HAZ -> getString(R.string.change_treasury_limit_sms_limit_exceed)
                            CODE_REPO -> getString(R.string.change_repo_limit_sms_limit_exceed)
                            CODE_HIS -> getString(R.string.change_stock_limit_sms_limit_exceed)
                            CODE_EUR -> getString(R.string.change_eurobond_limit_sms_limit_exceed)
                            else -> getString(R.string.change_limit_sms_limit_exceed)
                        }
                    }
                    if (videoCallActive) {
                        showVideoCallDialog(errorMessage)
                    } else {
                        showErrorDialog(errorMessage)
                    }
                }
                else -> {
                    // Neither daily flag is set, so the OTP page opens with the server output and
                    // a ChangeLimitSmsOtpPageInitialization holding the title and limitTypeCode.
                    AccountDetailNavigator(WeakReference(this)).launchConfirmPage(
                        "cs//profile/loginandsecuritysettings/changelimit/smsotp",
                        null,
                        null,
                        outputBean,
                        ChangeLimitSmsOtpPageInitialization(entryOutput.pageTitle, parameters.limitInfo.limitTypeCode),
                        null,
                        false
                    )
                }
            }
        }
    }

    /**
     * The amount is read from the field when the button is pressed and is passed in
     * ChangeLimitNfcPageInitialization together with the title and code.
     */
    private fun onConfirmClicked(buttonId: Int) {
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                "cs//profile/loginandsecuritysettings/changelimit/kvkk",
                ChangeLimitNfcPageInitialization(entryOutput.pageTitle, binding.limit.amount, parameters.limitInfo.limitTypeCode),
                true
            )
        }
    }

    /**
     * Used only when the amount does not exceed the current daily limit; the confirm page gets an
     * input built from the field's amount at this moment and the limitTypeCode.
     */
    private fun navigateToEntryConfirmPage() {
        val confirmParams = ChangeLimitConfirmPageInitialization(entryOutput.pageTitle, parameters.limitInfo.limitTypeCode)
        val input = ChangeLimitsConfirmMobileInput(binding.limit.amount, parameters.limitInfo.limitTypeCode)

        AccountDetailNavigator(WeakReference(this)).launchConfirmPage(
            "cs//profile/loginandsecuritysettings/changelimit/confirm",
            null,
            input,
            null,
            confirmParams,
            null,
            true
        )
    }

    /**
     * limitTypeCode is compared with these strings by equality in each when above; a code outside
     * this set takes every else branch.
     */
    private companion object {
        const val CODE_ARB: String = "ARB"
        const val CODE_DVZ: String = "DVZ"
        const val CODE_FON: String = "FON"
        const val CODE_HAZ: String = "HAZ"
        const val CODE_REPO: String = "REPO"
        const val CODE_HIS: String = "HIS"
        const val CODE_EUR: String = "EUR"
    }
}
