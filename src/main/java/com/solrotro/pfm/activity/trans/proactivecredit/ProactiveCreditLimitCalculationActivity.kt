/*
 * Waiting screen shown while a proactive credit limit is calculated. Two seconds after the content
 * view is built, it reads the application-info output delivered through applySavedData. Based on
 * that output's flags, it either shows one of three dialogs or starts polling an inquiry service.
 * Polling repeats five seconds after each result until the service reports endRetry. It then opens
 * the application page or builds a custom ok page whose URL, icon and info card follow the result
 * flags. One Handler carries both the initial delay and the polling, and onDestroy clears it.
 */
package com.solrotro.pfm.activity.trans.proactivecredit

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput
import com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput
import com.solrotro.pfm.output.infocard.InfoCardOutput
import com.solrotro.pfm.output.proactivecredit.ProactiveCreditApplicationInquiryMobileOutput
import com.solrotro.pfm.output.proactivecredit.ProactiveCreditCreateApplicationInfoMobileOutput
import com.solrotro.pfm.utils.NavigationUtils
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Arrays
import app.core.AccountDetailNavigator
import app.core.ActivityTracker
import app.core.AdjustTracker
import app.core.ProactiveCreditApplicationInquiryService
import app.core.ProactiveCreditCancelApplicationService
import app.core.SessionStore
import core.NavigationTarget
import com.solrotro.pfm.utils.LoginLauncher

class ProactiveCreditLimitCalculationActivity : BaseAppStepActivity() {

    /**
     * Created with no explicit Looper, so it posts to the looper of the thread that constructs the
     * activity. It holds both the two-second decision and the five-second polls.
     */
    private val handler = Handler()
    /**
     * Set only in applySavedData and read by the delayed callback in createContentView. If that
     * callback fires before applySavedData has run, reading this lateinit property throws.
     */
    lateinit var output: ProactiveCreditCreateApplicationInfoMobileOutput

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun applySavedData(inquiryInit: BaseOutputBean?, input: BaseOutputBean?) {
        super.applySavedData(inquiryInit, input)

        // The cast throws if inquiryInit is null or is any other output type.
        output = inquiryInit as ProactiveCreditCreateApplicationInfoMobileOutput
    }

    override fun createContentView(): View {
        val contentView = View.inflate(
            this,
            R.layout.activity_content_proactive_credit_limit_calculating_layout,
            null
        )

        val cancelIcon = contentView.findViewById<View>(R.id.proactive_credit_calculating_cancel) as AppCompatImageView
        // Tapping the cancel icon closes the page at once. A pending delayed callback does not run
        // afterwards, because onDestroy removes it.
        cancelIcon.setOnClickListener(getFinishListener(this))

        // The when picks the first true flag, in this order: cannot-cancel, can-cancel, status-12
        // error, then none. For example, if applCanNotBeCancelFlag and applCanBeCancelFlag are
        // both true, only the one-button dialog is shown.
        handler.postDelayed({
            val errorTitle = resources.getString(R.string.information_popup_title)
            // The tracking event is sent once for each run of this callback, whichever branch
            // follows.
            AdjustTracker.trackEvent(output.adjustTrackingCode)

            when {
                output.applCanNotBeCancelFlag -> {
                    // 1 buton
                    val proactiveCreditCalculationOkDialog = GTDialog.newInstanceWithButtons(
                        errorTitle,
                        output.warningInfoText,
                        GTDialog.GTDialogContentType.TYPE_OK,
                        GTDialog.GTDialogType.DEFAULT,
                        resources.getString(R.string.proactive_credit_go_to_application_button_text),
                        null
                    )

                    // The dialog has only one button, so the listener ignores which button was
                    // pressed. Any press dismisses the dialog and opens the credits page.
                    proactiveCreditCalculationOkDialog.buttonListener = GTDialog.ButtonListener { _: Int ->
                        dismissAndOpenCreditsNw(proactiveCreditCalculationOkDialog, this)
                    }
                    // Showing a fragment dialog after the activity has stopped can fail once its
                    // state is saved, so the dialog is skipped then. In that case nothing else
                    // happens here, and onRestart later closes the page.
                    if (activityStatus != ActivityStatus.STOPPED) {
                        proactiveCreditCalculationOkDialog.show(supportFragmentManager, "NO_ADDRESS_ERROR_DIALOG")
                    }
                }
                output.applCanBeCancelFlag -> {
                    // 2 buton
                    val proactiveCreditCalculationOkCancelDialog = GTDialog.newInstanceWithButtons(
                        errorTitle,
                        output.warningInfoText,
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                        GTDialog.GTDialogType.DEFAULT,
                        resources.getString(R.string.proactive_credit_find_out_loan_limit),
                        resources.getString(R.string.proactive_credit_go_to_approved_application_text)
                    )

                    // The positive button cancels the current application and, on success, starts
                    // inquiry polling. The negative button opens the detail page of the existing
                    // application. Any other choice only leaves the dialog as it is.
                    val performCancelListener = GTDialog.ButtonListener { choice: Int ->
                        when (choice) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                proactiveCreditCalculationOkCancelDialog.dismiss()
                                val servicedObject = WeakReference(this)
                                // Errors use the default handling. In that case requestInquiry is
                                // not called, so no polling starts from this path.
                                ServiceLauncher(servicedObject).launch(
                                    BaseGsonInput(),
                                    ProactiveCreditCancelApplicationService(),
                                    ServiceLauncher.SuccessCallback { requestInquiry() },
                                    null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                                )
                            }
                            DialogInterface.BUTTON_NEGATIVE -> {
                                proactiveCreditCalculationOkCancelDialog.dismiss()
                                val creditAccountDetailNwMobileInput = CreditAccountDetailNwMobileInput()
                                // When there is no application id, applId stays unset and the
                                // detail page is opened without it.
                                if (output.applicationId != null) {
                                    creditAccountDetailNwMobileInput.applId = BigDecimal(output.applicationId)
                                }
                                val servicedObject = WeakReference(this)
                                AccountDetailNavigator(servicedObject).launchPage(
                                    "cs//acandpr/creditsnw/accountapplicationproposaldetail",
                                    creditAccountDetailNwMobileInput,
                                    null
                                )
                            }
                            else -> {
                                //do nothing if dialog cancelled
                            }
                        }
                    }
                    proactiveCreditCalculationOkCancelDialog.buttonListener = performCancelListener

                    if (activityStatus != ActivityStatus.STOPPED) {
                        proactiveCreditCalculationOkCancelDialog.show(
                            supportFragmentManager,
                            "PROACTIVE_CREDIT_LIMIT_CALCULATION_PAGE_WARN_DIALOG"
                        )
                    }
                }
                output.applStatus12ErrorFlag -> {
                    val proactiveCreditCalculationOkDialog = GTDialog.newInstanceWithButtons(
                        errorTitle,
                        output.warningInfoText,
                        GTDialog.GTDialogContentType.TYPE_OK,
                        GTDialog.GTDialogType.DEFAULT,
                        resources.getString(R.string.button_text_ok),
                        null
                    )
                    // OK dismisses the dialog and then goes back through onBackPressed rather than
                    // calling finish directly.
                    proactiveCreditCalculationOkDialog.buttonListener = GTDialog.ButtonListener { _: Int ->
                        dismissAndFinish(proactiveCreditCalculationOkDialog, this)
                    }
                    if (activityStatus != ActivityStatus.STOPPED) {
                        proactiveCreditCalculationOkDialog.show(supportFragmentManager, "NO_ADDRESS_ERROR_DIALOG")
                    }
                }
                else -> {
                    // When no flag is set, polling starts straight away with no dialog.
                    requestInquiry()
                }
            }
        }, 2000)

        return contentView
    }

    /**
     * The request is an empty BaseGsonInput. Only a successful call reaches onInquiryResult, and
     * errors use the default handling, which stops the polling loop.
     */
    private fun requestInquiry() {
        val servicedObject = WeakReference(this)
        ServiceLauncher(servicedObject).launch(
            BaseGsonInput(),
            ProactiveCreditApplicationInquiryService(),
            ServiceLauncher.SuccessCallback { onInquiryResult(it) },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    private fun onInquiryResult(inquiryOutput: BaseOutputBean?) {
        // The cast throws if the service returns null or another output type.
        val analyzedData = inquiryOutput as ProactiveCreditApplicationInquiryMobileOutput

        // The next request is scheduled 5 seconds after each result arrives, so the real interval
        // is 5 seconds plus the service time. The loop ends only when endRetry is true or the
        // handler is cleared in onDestroy.
        if (!analyzedData.endRetry) {
            handler.postDelayed({ requestInquiry() }, 5000)
            return
        }
        // The application page takes precedence over all result pages.
        if (analyzedData.showApplicationPage) {
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//appl/proactivecredit/application", null, true)
            return
        }

        val output = CustomOkPageOutput().apply {
            pageTitle = this@ProactiveCreditLimitCalculationActivity.resources.getString(R.string.proactive_credit_find_out_loan_limit)
        }
        val header = analyzedData.statusMessageHeader
        val message = analyzedData.statusMessage
        // A non-empty header is bolded and followed by two line breaks. For example, header "A"
        // and message "B" give "<b>A</b><br><br>B". An empty header leaves just "B".
        output.message = with(StringBuilder()) {
            if (header.isNotEmpty()) {
                append("<b>").append(header).append("</b>")
                append("<br><br>")
            }
            append(message)
        }.toString()
        // A single primary button; its click runs openCreditOverdraft.
        val button = CustomOkButton().apply {
            primary = true
            title = analyzedData.buttonText
            clickListener = View.OnClickListener { openCreditOverdraft() }
        }
        output.customOkButtonList = Arrays.asList(button)

        // If showRetResultPage is true, the URL is retresult. Otherwise, if the YD05 flag is true,
        // it is ydresult. Both of these use the no-data icon. If neither flag is set, the URL is
        // otherresult with the error icon. When both flags are true, retresult wins.
        val url: String = if (analyzedData.showRetResultPage || analyzedData.showRetResultPageForYD05) {
            output.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumProactiveNoData
            if (analyzedData.showRetResultPage) {
                "cs//appl/proactivecredit/retresult"
            } else {
                "cs//appl/proactivecredit/ydresult"
            }
        } else {
            output.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError
            "cs//appl/proactivecredit/otherresult"
        }

        // The info card is added only in the retresult case, not for ydresult or otherresult.
        if (analyzedData.showRetResultPage) {
            val headerText = this.resources.getString(R.string.proactive_red_info_box_header)
            val descText = this.resources.getString(R.string.proactive_red_info_box_message)
            val subHeader = this.resources.getString(R.string.proactive_red_info_box_subhead)
            output.infoCardOutput = InfoCardOutput(headerText, descText, subHeader, R.drawable.ic_kredinotu, HowToType.HOW_TO_TYPE_PROACTIVE_CREDIT_APPLICATION.value)
        }

        // The request code is looked up from the chosen URL, so each result page gets the code
        // that NavigationTarget assigns to it.
        AccountDetailNavigator(WeakReference(this)).navigateToPage(url, null, output, NavigationTarget.findRequestCode(url))
    }

    /**
     * Does nothing when showQDREntry() returns false, so the ok-page button then has no effect.
     */
    fun openCreditOverdraft() {
        if (showQDREntry()) {
            val actionInput = ImagedHubListMobileInput().apply {
                imagedHubGroupType = ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT.value
            }
            AccountDetailNavigator(WeakReference(this)).launchPage("cs//imagedhub/creditoverdraft", actionInput, null)
        }
    }

    /**
     * Any return to this activity after it was stopped closes it instead of showing the waiting
     * screen again. This includes the case where a dialog was skipped because the activity was
     * STOPPED.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // two-second decision and any scheduled poll, so neither runs after destruction.
        handler.removeCallbacksAndMessages(null)
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    fun getPageType(): Int = 0

    fun isCancelable(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun getFinishListener(proactiveCreditCalculationActivity: ProactiveCreditLimitCalculationActivity): View.OnClickListener {
            return View.OnClickListener {
                proactiveCreditCalculationActivity.finish()
            }
        }

        @JvmStatic
        fun dismissAndFinish(dialog: GTDialog, activity: ProactiveCreditLimitCalculationActivity) {
            dialog.dismiss()
            activity.onBackPressed()
        }

        @JvmStatic
        fun dismissAndOpenCreditsNw(dialog: GTDialog, activity: ProactiveCreditLimitCalculationActivity) {
            dialog.dismiss()
            // The credits page finds its parameters under its URL plus "CUSTOM_ARGS_NAVIGATION".
            SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", KmhMenuPageInitializationParameters(true))
            // The session entry is stored just before this call so that it is already in place
            // when the credits page opens.
            NavigationUtils.navigate("cs//acandpr/creditsnw", activity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
                NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false)
        }
    }
}
