/*
 * Runs the entry screen for buying ticket cancellation insurance. The user picks a card, picks a
 * last flight date between tomorrow and dayParam days from today, and opens two PDF forms, an
 * information form and a contract. Each form's approval box is enabled only once its form is
 * requested. Changing the card or the date clears the contract box, so the contract must be opened
 * again for the new values. onSubmit sends the same card and date to the confirm page. Form
 * loading reports back through the PdfDocumentCallback methods, and a failure unchecks the box of
 * the form that failed.
 */
package com.solrotro.mobilebanking.accountsandproducts.insurance.ui.ticketcancellation

import app.core.AccountDetailNavigator
import app.core.Validator
import app.core.EmptyStateModel
import app.core.IntValued
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.CheckBoxSelectorView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.PrefilledLabelListView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.ticketcancellation.TicketCancellationInsuranceConfirmMobileInput
import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.ticketcancellation.TicketCancellationInsuranceEntry1MobileOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import app.core.AnalyticsTracker
import app.core.DateFormats
import app.core.EventListener
import app.core.MaxValueValidator
import app.core.PdfDocumentOpener
import app.core.PreferenceStore2

/**
 * Receives card picks through onEvent as an EventListener, and form load outcomes through
 * onPdfError and onPdfDataReceived.
 */
class TicketCancellationInsuranceEntry1Activity() : BaseTransactionEntryActivity(), EventListener, PdfDocumentOpener.PdfDocumentCallback {
    override fun applySavedData(
        baseOutputBean: BaseOutputBean?,
        baseOutputBean2: BaseOutputBean?
    ) {
        super.applySavedData(baseOutputBean, baseOutputBean2)
        // The output is a lateinit property, and createContentView and getContentConfig read it. This cast must run
        // first, or they throw. A bean of any other type fails the cast here.
        output = baseOutputBean as TicketCancellationInsuranceEntry1MobileOutput
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_TICKET_CANCELLATION_INSURANCE
    }

    // content
    private lateinit var content: ViewGroup

    //  Views
    private lateinit var accountCardSelector: AccountSelectorView
    private lateinit var datePickerView: DatePickerView
    /**
     * Approval box for the information form, which is opened by openInformationForm.
     */
    private lateinit var cancellationClickSelector: CheckBoxSelectorView
    /**
     * Approval box for the contract, which is opened by openContract. Card and date changes reset
     * it.
     */
    private lateinit var contractClickSelector: CheckBoxSelectorView
    private lateinit var prefilledLabelListView: PrefilledLabelListView

    //  Validators
    private lateinit var minValidator: MaxValueValidator

    private lateinit var output: TicketCancellationInsuranceEntry1MobileOutput

    /** Selected item values  */
    private var selectedCard: TransCardMobileOutput? = null
    /**
     * itemValue of the chosen card. It is sent as debitCreditCard by both openContract and
     * onSubmit, and stays "" until a card is chosen.
     */
    private lateinit var selectedCardItemValue: String

    /**
     * Date picker value seen by the previous run of the date listener, so that only a real change
     * resets the contract box.
     */
    private var lastDate = ""
    /**
     * itemValue of the card chosen before, compared in onEvent so that picking the same card again
     * keeps the contract box.
     */
    private var previousCardItemValue = ""

    override fun createContentView(): View? {
        content = LayoutInflater.from(this).inflate(R.layout.activity_content_ticket_cancellation_insurance_entry_1,null) as ViewGroup
        accountCardSelector = content.findViewById(R.id.paymentToolSelectorView)
        // Reset on every content build, so a value from an earlier build is not kept.
        selectedCardItemValue = ""
        prefilledLabelListView = content.findViewById(R.id.prefilledLabelListView)
        cancellationClickSelector = content.findViewById(R.id.cancellationClickSelector)
        contractClickSelector = content.findViewById(R.id.contractClickSelector)
        datePickerView = content.findViewById(R.id.datePickerView)

        // init validator
        minValidator = MaxValueValidator(output.insuranceAmount?.amount, output.insuranceAmount?.amount, this.resources.getString(R.string.err_invalid_balance))

        // account-card
        accountCardSelector.setAccountCardContainer(output.cardMobileContainerOutput, null)
        accountCardSelector.addValidator(Validator(this.resources.getString(R.string.please_enter)))
        // Checks run in the order added: first that a card is chosen, then minValidator.
        // minValidator starts with the insurance amount as its maximum, which is replaced by the
        // card's available limit once a card is known.
        accountCardSelector.addValidator(minValidator)
        accountCardSelector.setIsValidatableComponent(true)

        // A card that is already preselected gets the same setup as a manual pick. The validator
        // takes its available limit, and previousCardItemValue is seeded so a later onEvent() leaves
        // the contract box alone unless a different card is chosen.
        if (accountCardSelector.getDataObject() != null) {
            // Only a TransCardMobileOutput feeds the selection state. Any other non-null data
            // object is still validated below.
            if (accountCardSelector.getDataObject() is TransCardMobileOutput) {
                selectedCardItemValue = (accountCardSelector.getDataObject() as TransCardMobileOutput).itemValue
                selectedCard = (accountCardSelector.getDataObject() as TransCardMobileOutput)
                minValidator.maximum = (accountCardSelector.getDataObject() as TransCardMobileOutput).cardAvailableLimit
                minValidator.message = this.resources.getString(R.string.card_limit_error)
                previousCardItemValue = selectedCardItemValue
            }
            accountCardSelector.validate()
        }

        // The checkbox stays disabled until the label is clicked, and openInformationForm then
        // enables it. A user cannot tick it without opening the form.
        cancellationClickSelector.disableInput()
        cancellationClickSelector.setOnLabelClicked { openInformationForm(this) }
        cancellationClickSelector.setLabelText(this.resources.getString(R.string.ticket_cancellation_form_click))
        cancellationClickSelector.setCheckBoxText(this.resources.getString(R.string.ticket_cancellation_form_approve))

        // Disabled until openContract passes both the date and the card checks and requests the
        // contract.
        contractClickSelector.disableInput()
        contractClickSelector.setOnLabelClicked { openContract(this) }
        contractClickSelector.setLabelText(this.resources.getString(R.string.ticket_cancellation_contract_click))
        contractClickSelector.setCheckBoxText(this.resources.getString(R.string.ticket_cancellation_contract_approve))

        // Minimum selectable date. For example, opened on the 10th of a month, this calendar holds
        // the 11th, which is then formatted with DateFormats.slashDateFormat.
        val tommorow : Calendar = GregorianCalendar();
        tommorow.add(Calendar.DATE, 1)
        var simpleDateFormat : DateFormat = DateFormats.slashDateFormat
        simpleDateFormat.setCalendar(tommorow)
        val tomorrowString : String = simpleDateFormat.format(tommorow.time)

        val dayParam = output.dayParam
        var threeMonthLaterString :String? = null

        // The upper bound is today plus dayParam days. For example, a dayParam of 30 on the 1st of
        // a 31-day month gives the 31st. Without dayParam the max date string stays null.
        if (dayParam != null) {
            val dayParamInt: Int = dayParam.toInt()
            val cal: Calendar = GregorianCalendar();
            cal.add(Calendar.DATE, dayParamInt)
            simpleDateFormat = DateFormats.slashDateFormat
            simpleDateFormat.setCalendar(cal)
            threeMonthLaterString = simpleDateFormat.format(cal.time)
        }

        // Formats tomorrow and parses it back with the same formatter, so the calendar passed to
        // the dialog holds only the fields that format keeps.
        val firstDallistDate : Date = DateFormats.slashDateFormat.parse(tomorrowString)
        val firstDalCalendar = Calendar.getInstance()
        firstDalCalendar.setTime(firstDallistDate)
        // Without a preference file name in PreferenceStore2.customPreferenceName, the default file is used. A missing
        // or empty language falls back to "tr".
        val sharedPreferences = if (PreferenceStore2.customPreferenceName == null) this.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE) else this.getSharedPreferences(
            PreferenceStore2.customPreferenceName, Context.MODE_PRIVATE)
        var languageCode: String? = sharedPreferences.getString("languagePref", null)
        languageCode = if (TextUtils.isEmpty(languageCode)) "tr" else languageCode
        // The dialog opens on tomorrow, using a Locale built from the saved language code.
        datePickerView.initDialog(this, firstDalCalendar, Locale(languageCode))
        datePickerView.setLabelText(this.resources.getString(R.string.ticket_cancellation_last_flight_date))
        datePickerView.setMaxDate(threeMonthLaterString)
        datePickerView.setMinDate(tomorrowString)
        // Working-day checking is turned off, so any day inside the range can be picked.
        datePickerView.setCheckWorkingDay(false)
        datePickerView.setHelpIconMessage(this.resources.getString(R.string.ticket_cancellation_last_flight_date), this.resources.getString(R.string.ticket_cancellation_last_flight_sub_info, output.dayParam.toString()))
        datePickerView.addValidator(Validator(this.resources.getString(R.string.please_enter)))

        // Cleared before the listener is set, so the first date chosen counts as a change.
        lastDate = ""
        // The contract request carries the last flight date, so a different date unticks and
        // disables the contract box. The user must then reopen the contract. Picking the same date
        // again leaves the box as it is.
        datePickerView.setOnDateRangeChangeListener {
            if (lastDate != datePickerView.getValue()) {
                contractClickSelector.disableInput()
                contractClickSelector.checkBox.isChecked = false
                contractClickSelector.hideIcon()
            }
            lastDate = datePickerView.getValue()
            datePickerView.validate()
        }


        // Read-only summary rows, each a label with its value: product, ticket amount, premium,
        // phone and email.
        val comboItemList = ArrayList<ComboItem>()
        comboItemList.add(ComboItem(this.resources.getString(R.string.ticket_cancellation_product_name), this.resources.getString(R.string.ticket_cancellation_product_description)))
        comboItemList.add(ComboItem(this.resources.getString(R.string.ticket_cancellation_price_txt), output.ticketAmountTxt))
        comboItemList.add(ComboItem(this.resources.getString(R.string.ticket_cancellation_price_amount), output.totalGrossPremiumAmountTxt))
        comboItemList.add(ComboItem(this.resources.getString(R.string.ticket_cancellation_phone), output.fullPhoneNumber))
        comboItemList.add(ComboItem(this.resources.getString(R.string.ticket_cancellation_email), output.email))

        // Multi-line mode, so long values are not cut to one line.
        prefilledLabelListView.setSingleLine(false)
        prefilledLabelListView.addItems(comboItemList)
        return content
    }

    /**
     * Called on each pick in the account selector. It updates the selected card and the limit
     * check, then revalidates the selector.
     */
    override fun onEvent(
        accountSelectorView: AccountSelectorView,
        selectedAccount: Any?,
        selectedPosition: Int,
        previouslySelectedAccount: Any?,
        previouslySelectedPositions: MutableList<Int>?
    ) {
        when (selectedAccount) {
            is TransCardMobileOutput -> {
                selectedCardItemValue = selectedAccount.itemValue
                selectedCard = selectedAccount

                // The limit is read from the selector's data object, which is cast to
                // TransCardMobileOutput, not from selectedAccount.
                minValidator.maximum = (accountSelectorView.getDataObject() as TransCardMobileOutput).cardAvailableLimit
                minValidator.message = this.resources.getString(R.string.card_limit_error)

                // For example, going from card "A" to card "B" unticks and disables the contract
                // box. Going from "A" back to "A" keeps it.
                if (previousCardItemValue != selectedCardItemValue) {
                    contractClickSelector.disableInput()
                    contractClickSelector.checkBox.isChecked = false
                    contractClickSelector.hideIcon()
                }
                previousCardItemValue = selectedCardItemValue

            }
        }

        // Runs for every selection, including ones that are not cards, so the error state follows
        // the current pick.
        accountSelectorView.setIsValidatableComponent(true)
        accountSelectorView.validate()
    }

    /**
     * Reached when a form fails to load. pdfTypes is the form tag passed to
     * PdfDocumentOpener.requestPdf, so only that form's box is unchecked.
     */
    override fun onPdfError(activity: BaseActivity, errorOutput: ErrorOutput, pdfTypes: String) {
        // The box is unchecked before the dialog is shown, so the user must reopen the form before
        // approving it.
        updateSelectorsForForm(pdfTypes)
        showCommonError()
    }

    // Unchecks the approval box of the form that failed to load
    private fun updateSelectorsForForm(formTag: String) {
        // These strings must match the tags passed to requestPdf in the companion methods. Any
        // other tag changes no box.
        if (formTag == "TICKET_CANCELLATION_INSURANCE_CONTRACT_FORM") {
            contractClickSelector.disableInput()
            contractClickSelector.checkBox.isChecked = false
            contractClickSelector.hideIcon()
        } else if (formTag == "TICKET_CANCELLATION_INSURANCE_INFORMATION_FORM") {
            cancellationClickSelector.disableInput()
            cancellationClickSelector.checkBox.isChecked = false
            cancellationClickSelector.hideIcon()
        }
    }


    /**
     * The url is passed as a tag, so a box is reset only when it equals one of the two form tags.
     * The common error dialog is shown in every case.
     */
    override fun onPdfDataReceived(errorOutput: BaseOutputBean?, url: String?) {
        if (url != null) {
            updateSelectorsForForm(url)
        }
        showCommonError()
    }

    /**
     * Builds a generic error with the id COMMON_ERROR and the server error text. It is shown with
     * the DISMISS close type.
     */
    private fun showCommonError() {
        val errorOutput = ErrorOutput()
        errorOutput.errorID = "COMMON_ERROR"
        errorOutput.exceptionInfo = this.resources.getString(R.string.server_err)
        showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
    }

    override fun getContentConfig(): EmptyStateModel {
        // noAvailableAccCard must be set, because the !! operator throws on null. The button is
        // always made visible.
        var errorInfo : EmptyStateModel = EmptyStateModel(output.noAvailableAccCard!!, R.string.ticket_cancellation_no_card_msg,R.drawable.icon_credit_card_no_data_big,false)
        errorInfo.buttonVisible = true
        return errorInfo
    }

    companion object  {
        @JvmStatic
        fun openContract(activity: TicketCancellationInsuranceEntry1Activity) {
            if (activity.datePickerView.validate()) {
                if (activity.accountCardSelector.validate()) {
                    val confirmInput = TicketCancellationInsuranceConfirmMobileInput()
                    val lastFlightDate: String = activity.datePickerView.getValue()
                    confirmInput.lastFlightDate = lastFlightDate.trim().toString()
                    confirmInput.debitCreditCard = activity.selectedCardItemValue

                    // Enabled before the request, and onPdfError disables it again if loading
                    // fails.
                    activity.contractClickSelector.enableInput()
                    PdfDocumentOpener.getInstance().requestPdf(activity, confirmInput, "TICKET_CANCELLATION_INSURANCE_CONTRACT_FORM")
                    AnalyticsTracker.trackScreen(activity, activity.getString(R.string.page_name_information_form))
                }
            }
        }

        @JvmStatic
        fun openInformationForm(activity: TicketCancellationInsuranceEntry1Activity) {
            // The information form needs only a base input and no validation, so it can be opened
            // before a card or date is chosen.
            val confirmInput = BaseGsonInput()
            activity.cancellationClickSelector.enableInput()
            PdfDocumentOpener.getInstance().requestPdf(activity, confirmInput, "TICKET_CANCELLATION_INSURANCE_INFORMATION_FORM")
            AnalyticsTracker.trackScreen(activity, activity.getString(R.string.page_name_insurance_distance_sales_info_form))
        }
    }

    /**
     * super.onSubmit() runs first. The input is then built from the same two values openContract
     * sends, so the confirm page gets the card and date the contract was opened for. A change
     * after opening the contract unticks its box.
     */
    override fun onSubmit() {
        super.onSubmit()
        val confirmInput = TicketCancellationInsuranceConfirmMobileInput()
        confirmInput.debitCreditCard = selectedCardItemValue
        val lastFlightDate: String = datePickerView.getValue()
        confirmInput.lastFlightDate = lastFlightDate.trim().toString()
        // Starts the confirm page for this path with the built input, holding the activity through
        // a WeakReference.
        AccountDetailNavigator(WeakReference(this)).launchConfirmPage("cs//appl/insurance/ticketcancellationinsurance/confirm", null, confirmInput, null, null, null, true)
    }
}
