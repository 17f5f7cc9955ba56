/*
 * Runs the entry screen for a money transfer whose receiver comes from a scanned QR result: the
 * saved page parameters supply an output object that fills in the receiver name, IBAN, process
 * date, limits and payment-type lists. output is lateinit, so applySavedData must assign it before
 * createContentView reads it, or that read throws. Choosing a sender account in onEvent and
 * validating the date both recompute the transaction type, the amount limits, the date rules, the
 * validators and the payment-type list. The mode turns on two inputs: whether an other-bank
 * account is selected, and output.fastOperation. onSubmit turns the form into one of two confirm
 * inputs and navigates to the matching confirm route.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ActivityTracker

import app.core.AccountDetailNavigator
import app.core.IntValued
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.beans.CommissionArgsOutput
import com.solrotro.android.common.beans.SingleAccountInfo
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferPageInitParameters
import com.solrotro.android.utils.GBLogger
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.DescriptionMessageInputView
import com.solrotro.android.widget.EFTTaxNoTCKNInputView
import com.solrotro.android.widget.MoneyTransferAmountView
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader
import com.solrotro.android.widget.QuickMoneyTransferDescriptionInputView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferWithTrQrEntryPageInitializationParameters
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.otherbank.MoneyTransferOtherBankConfirmMobileInput
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput
import com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithTrQrEntryMobileOutput
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.core.EventListener
import o.AccountSelectorRules
import app.core.SessionStore
import app.core.ComboPickerDialog
import app.core.MinLengthValidator
import app.core.PreferenceStore2
import app.core.Validator
import androidx.core.content.ContextCompat
import common.PermissionRequester
import o.NonPrepaidValidator
import app.core.SessionManager

/**
 * Acts as the amount view's limit callback target, which is why it implements both validator
 * interfaces, and as the account selector's event listener.
 */
class MoneyTransferWithTrQrEntryActivity : BaseTransactionActivity(), EventListener,
    MoneyTransferAmountView.MoneyTransferDailyLimitMaxValidatorInterface,
    MoneyTransferAmountView.MoneyTransferUsableLimitMaxValidatorInterface {
    lateinit var descriptionInputView: DescriptionMessageInputView
    lateinit var qrInputView: SelectorView
    lateinit var paymentTypeSelectorView: SelectorView
    lateinit var ibanPrefilled: PrefilledSimpleViewWithHeader
    lateinit var content: ViewGroup
    /**
     * Page parameters restored in applySavedData; output below is taken from them.
     */
    lateinit var params: MoneyTransferWithTrQrEntryPageInitializationParameters
    private lateinit var fastInformationText: TextView
    lateinit var paymentTypeSelectionDialog: ComboPickerDialog
    /**
     * Nullable because createContentView fills it from one of two layout ids, depending on a user
     * flag.
     */
    private var senderAccSelector: AccountSelectorView? = null
    /**
     * Server data for this screen; nearly every method reads it, so it must be set before the
     * content view is built.
     */
    lateinit var output: MoneyTransferWithTrQrEntryMobileOutput
    private var datePickerView: DatePickerView? = null
    lateinit var identityNumberInputView: EFTTaxNoTCKNInputView
    /**
     * Whichever list setupPaymentTypeSelector last chose; the picker dialog is built over it.
     */
    lateinit var rentTypeList: List<RentTypeMobileOutput>
    private var amountView: MoneyTransferAmountView? = null
    private lateinit var fastInformationLayout: LinearLayout
    lateinit var fastTransferInputView: QuickMoneyTransferDescriptionInputView
    /**
     * Header button tag that onHeaderButtonClicked compares against.
     */
    private val addTag = "ADD" as String?

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Marks this screen active in the tracker; onDestroy clears the mark.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    /**
     * A non-null responseBean must be the init-parameters type, or the cast throws; a null one
     * leaves params and output unassigned. getOutput() must not return null, because of the !!
     * operator.
     */
    public override fun applySavedData(baseOutputBean: BaseOutputBean?, responseBean: BaseOutputBean?) {
        responseBean?.let {
            val initParameters = responseBean as MoneyTransferWithTrQrEntryPageInitializationParameters
            this.params = initParameters
            this.output = initParameters.getOutput()!!
        }
    }

    public override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_TR_QR_SCANNER
    }

    override fun onHeaderButtonClicked(tag: String) {
        super.onHeaderButtonClicked(tag)

        // The tag is on the left, so a null tag simply fails the comparison.
        if (addTag == tag) {
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true)
        }
    }

    /**
     * Looks up every view first, then fills them from output in a fixed order: receiver and IBAN,
     * sender selector, date picker with its after-validate listener, amount view, payment types,
     * then description and identity fields.
     */
    override fun createContentView(): View {
        this.content = layoutInflater.inflate(R.layout.activity_tr_qrcode_entry_layout, null) as ViewGroup
        this.ibanPrefilled = this.content.findViewById<PrefilledSimpleViewWithHeader>(R.id.ibanPrefilled)
        // When the user info allows QR transfers from other-bank accounts, the selector that also
        // lists those accounts is used; otherwise the plain sender selector is used.
        if (SessionManager.getInstance().currentUserInfo.isQrTransferFromOtherBankAccountActive()) this.senderAccSelector = this.content.findViewById<AccountSelectorView>(
            R.id.senderAccountSelectorWithOtherBankAccounts
        ) else this.senderAccSelector = this.content.findViewById<AccountSelectorView>(R.id.senderAccountSelector)
        this.datePickerView = this.content.findViewById<DatePickerView>(R.id.datePickerView)
        this.amountView = this.content.findViewById<MoneyTransferAmountView>(R.id.transactionAmountView)
        this.descriptionInputView = this.content.findViewById<DescriptionMessageInputView>(R.id.descriptionInputView)
        this.paymentTypeSelectorView = this.content.findViewById<SelectorView>(R.id.paymentTypeSelectorView)
        this.fastTransferInputView = this.content.findViewById<QuickMoneyTransferDescriptionInputView>(R.id.fastTransferInputView)
        this.qrInputView = this.content.findViewById<SelectorView>(R.id.qrInputView)
        this.identityNumberInputView = this.content.findViewById<EFTTaxNoTCKNInputView>(R.id.recipientsTaxOrIDNumber)
        this.fastInformationLayout = this.content.findViewById<LinearLayout>(R.id.information)
        this.fastInformationText = this.content.findViewById<TextView>(R.id.informationLayoutText)
        if (this.output != null) {
            // The info banner appears only when fastOpen and fastOperation are both true and the
            // text is non-null; in every other case the layout keeps its default visibility.
            if (this.output.fastOpen) {
                if (this.output.fastOperation) {
                    if (this.output.fastInfoText != null) {
                        this.fastInformationLayout.setVisibility(View.VISIBLE)
                        this.fastInformationText.setText(Html.fromHtml(this.output.fastInfoText))
                    }
                }
            }
            this.qrInputView.setValueText(this.output.receiverNameSurnameFormatted)
            this.qrInputView.setLabelTextColorToDisabled()
            // The QR field shows a fixed receiver, so it gets no validators; tapping it reopens
            // the scanner instead.
            this.qrInputView.clearValidators()
            this.qrInputView.setOnClickListener { openScanner(this) }
            this.ibanPrefilled.setVisibility(View.VISIBLE)
            this.amountView?.setVisibility(View.VISIBLE)
            if (this.output.fastOperation) {
                this.senderAccSelector?.addValidator(Validator(resources.getString(R.string.money_transfer_list_base_required_condition)))
                this.senderAccSelector?.addValidator(NonPrepaidValidator(resources.getString(R.string.ptuxnew_non_prepaid)))
                this.senderAccSelector?.validate()
            }
            // The account container is set right after clearing the selector, so it shows only
            // output.accountContainer.
            this.senderAccSelector?.clear()
            this.senderAccSelector?.setVisibility(View.VISIBLE)
            this.senderAccSelector?.setLabelText(resources.getString(R.string.choose_account_card))
            this.senderAccSelector?.setAccountCardContainer(this.output.accountContainer, null as String?)
            this.datePickerView?.setVisibility(View.VISIBLE)
            val datePicker = this.datePickerView

            if (datePicker != null) {
                // Reads the language preference from the custom store name when one is set, else
                // from the default name. An empty or missing value falls back to "tr", and that
                // locale is passed to the date dialog.
                val preferencesName = PreferenceStore2.customPreferenceName
                val preferences =
                    if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0) else getSharedPreferences(
                        preferencesName,
                        0
                    )
                val language = preferences.getString("languagePref", null)

                datePicker.initDialog(
                    this,
                    if (SessionManager.isSessionEmpty()) null else SessionManager.getInstance().getCalendar(),
                    Locale(if (TextUtils.isEmpty(language)) "tr" else language)
                )
            }

            this.datePickerView?.setText(this.output.processDate)
            this.datePickerView?.setMaxDate(this.output.maxDateLimitForEft)
            isRegularTransfer()
            // The user may pick a date only for a regular transfer; in fast or other-bank mode the
            // field stays fixed at the process date.
            this.datePickerView?.setInputEnabled(isRegularTransfer())
            updateDatePickerRules()
            // Runs after each date validation, and its boolean decides whether the date counts as
            // valid. Example in domestic fast mode with fastOpen on the process date:
            // fastAmountLimit 5000 and amount 3000 turn the working-day check off and pass. An
            // amount of 6000 goes on to the overtime check and then to the picker's own validation
            // error.
            this.datePickerView?.setAfterValidateCalledListener {
                // The amount is re-validated only when one has been entered, since a date change
                // can alter which limit applies.
                if (BigDecimal.ZERO.compareTo(this.amountView?.getAmount()) != 0) {
                    this.amountView?.validate()
                }
                updateDatePickerRules()
                updateTransactionType()
                // Other-bank or non-fast transfers skip all these checks and pass.
                if (this.output.fastOperation && !AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector)) {
                    // Fast transfers within the amount limit on the process date skip the working day check
                    if (this.output.fastOpen && !isSelectedDateAfterProcessDate()) {
                        if (this.output.fastAmountLimit != null) {
                            if (this.output.fastAmountLimit.compareTo(this.amountView?.getAmount()) >= 0) {
                                this.datePickerView?.setCheckWorkingDay(false)
                                return@setAfterValidateCalledListener true
                            }
                        }
                    }
                    // Overtime fails validation on the process date; only the
                    // fast-within-limit path above gets past it.
                    if (this.output.overTime && !isSelectedDateAfterProcessDate()) {
                        this.datePickerView?.showError(resources.getString(R.string.eft_overtime_err))
                        return@setAfterValidateCalledListener false
                    }
                    // No stored error means the date is valid, so any error shown earlier is
                    // hidden.
                    var dateError: String? = null
                    val picker = this.datePickerView
                    if (picker != null) {
                        dateError = picker.getValidationError()
                    }
                    if (dateError != null) {
                        this.datePickerView?.showError(dateError)
                        return@setAfterValidateCalledListener false
                    }
                    this.datePickerView?.hideError()
                }
                true
            }
            this.ibanPrefilled.setVisibility(View.VISIBLE)
            this.ibanPrefilled.setValueText(this.output.ibanFormatted)
            updateTransactionType()
            val amount: BigDecimal? = this.amountView?.getAmount()
            if (BigDecimal.ZERO.compareTo(amount) != 0) {
                this.amountView?.validate()
            }
            updateDatePickerRules()
            // The listener is called by hand after validate so the initial date gets the fast,
            // overtime and working-day rules before the user touches anything.
            this.datePickerView?.validate()
            this.datePickerView?.afterValidateListener?.onAfterValidate()
            this.amountView?.currencyView?.setVisibility(View.GONE)
            this.amountView?.addValidator(Validator(resources.getString(R.string.money_transfer_empty_err)))
            this.amountView?.setMoneyTransferUsableLimitMaxValidatorInterface(this)
            this.amountView?.setMoneyTransferDailyLimitMaxValidatorInterface(this)
            this.amountView?.setToday(this.output.processDate)
            this.amountView?.setDatePickerView(this.datePickerView)
            // Sets the same transaction type codes as updateTransactionType (9 for other-bank, 3
            // for fast, 0 otherwise) but applies no limits.
            if (AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector)) this.amountView?.setTransactionType(9) else if (!this.output.fastOperation) this.amountView?.setTransactionType(
              0
            ) else this.amountView?.setTransactionType(3)
            if (this.output != null) {
                // A prefilled amount is copied only when it is present and non-zero, so a zero
                // amount from the QR leaves the field empty.
                if (this.output.transferAmount != null && BigDecimal.ZERO.compareTo(this.output.transferAmount) != 0) this.amountView?.setAmount(
                  this.output.transferAmount)
            }
            setupPaymentTypeSelector()
            this.descriptionInputView.setVisibility(View.VISIBLE)
            // The description is capped at 35 characters.
            this.descriptionInputView.setMaxLength(35)
            this.descriptionInputView.setImeOptions(EditorInfo.IME_ACTION_DONE)
            if (this.output.fastOperation) {
                this.identityNumberInputView.setVisibility(View.VISIBLE)
                this.identityNumberInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                // In fast mode the receiver's tax or identity number must have at least 10
                // characters.
                this.identityNumberInputView.addValidator(MinLengthValidator(10, resources.getString(R.string.eft_receiver_taxno_tckn_length_err)))
            }
        }
        return this.content
    }

    // True when neither an EFT nor an other-bank account transfer applies
    private fun isRegularTransfer(): Boolean {
        return !this.output.fastOperation && !AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector)
    }

    /**
     * EFT rent types apply when an other-bank account is selected or the transfer is fast;
     * otherwise the plain list applies. If several items are flagged selected, the last one wins.
     * If none is, the selector keeps its earlier value and data object. A new non-cancelable
     * dialog replaces the previous one on each call.
     */
    private fun setupPaymentTypeSelector() {
        this.paymentTypeSelectorView.setVisibility(View.VISIBLE)

        if (AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector) || this.output.fastOperation) this.rentTypeList =
            this.output.eftRentTypeList else this.rentTypeList =
            this.output.rentTypeList

        for (rentType in this.rentTypeList) {
            if (rentType.isSelected()) {
                this.paymentTypeSelectorView.setValueText(rentType.explanation)
                this.paymentTypeSelectorView.setDataObject(rentType)
            }
        }
        this.paymentTypeSelectionDialog = ComboPickerDialog(this, this.rentTypeList)
        this.paymentTypeSelectionDialog.setItemSelectListener { _, item -> onPaymentTypeSelected(this, item) }
        this.paymentTypeSelectionDialog.cancelable = false
        this.paymentTypeSelectorView.setOnClickListener { showPaymentTypeDialog(this) }
    }

    /**
     * Gives the selected item's value only when the selector is visible and holds a rent-type
     * object; otherwise null goes into the confirm input.
     */
    private fun getSelectedRentType(): String? {
        return if (this.paymentTypeSelectorView.getVisibility() == View.VISIBLE && this.paymentTypeSelectorView.getDataObject() is RentTypeMobileOutput) (this.paymentTypeSelectorView.getDataObject() as RentTypeMobileOutput).itemValue else null
    }

    /**
     * Runs when the user selects an item in an account selector. It updates the amount view for
     * the chosen account, then rebuilds the identity field, the sender validators and the payment
     * types for the new mode. Each branch also updates the transaction type and re-validates any
     * amount already entered.
     */
    override fun onEvent(accountSelectorView: AccountSelectorView?, item: Any?, index: Int, extraItem: Any?, list: List<Int>?) {
        if (accountSelectorView != null) {
            var handled = false
            // Own accounts are handled only when the event comes from the sender selector; the
            // currency becomes visible and the available balance comes from the account.
            if (item is TransAccountMobileOutput && this.senderAccSelector != null && accountSelectorView.getId() == this.senderAccSelector!!.getId()) {
                this.amountView?.setCurrency((item as TransAccountMobileOutput).currency)
                this.amountView?.currencyView?.setVisibility(View.VISIBLE)
                this.amountView?.setDatePickerView(this.datePickerView)
                this.amountView?.setToday(this.output.processDate)
                this.amountView?.setAvBalance((item as TransAccountMobileOutput).availableBalance)
                updateTransactionType()
                val amount: BigDecimal? = this.amountView?.getAmount()
                if (BigDecimal.ZERO.compareTo(amount) != 0) {
                    this.amountView?.validate()
                }
                handled = true
            }
            if (!handled) {
                // Other-bank items always use TL. Only an account item carries an available
                // balance; a provider item sets the balance to null.
                if (item is OtherBankTransAccountMobileOutput || item is OtherBankProviderMobileOutput) {
                    this.amountView!!.setAvBalance(if (item is OtherBankTransAccountMobileOutput) (item as OtherBankTransAccountMobileOutput).availableBalance as BigDecimal? else null as BigDecimal?)
                    this.amountView!!.setCurrency("TL")
                    updateTransactionType()
                    val otherBankAmount = this.amountView!!.getAmount()
                    if (BigDecimal.ZERO.compareTo(otherBankAmount) != 0) {
                        this.amountView!!.validate()
                    }
                }
            }
            // Validators are cleared first so that repeated events do not stack the minimum-length
            // check. The field is hidden unless this is a domestic fast transfer, and a hidden
            // field's value is left out of the submit input.
            this.identityNumberInputView.clearValidators()
            if (AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector) || !this.output.fastOperation) {
                this.identityNumberInputView.setVisibility(View.GONE)
            } else {
                this.identityNumberInputView.setVisibility(View.VISIBLE)
                this.identityNumberInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                this.identityNumberInputView.addValidator(MinLengthValidator(10, resources.getString(R.string.eft_receiver_taxno_tckn_length_err)))
            }
            // The required and non-prepaid checks apply only to a domestic fast transfer; validate
            // runs in every case, so errors from the previous mode are refreshed.
            this.senderAccSelector?.clearValidators()
            if (!AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector) && this.output.fastOperation) {
                this.senderAccSelector?.addValidator(Validator(resources.getString(R.string.money_transfer_list_base_required_condition)))
                this.senderAccSelector?.addValidator(NonPrepaidValidator(resources.getString(R.string.ptuxnew_non_prepaid)))
            }
            this.senderAccSelector?.validate()
            setupPaymentTypeSelector()
        }
        // Runs even when the event has no selector view.
        this.content.clearFocus()
    }

    /**
     * Only a domestic fast transfer keeps the working-day check and the EFT date limit; every
     * other mode has no date ceiling.
     */
    private fun updateDatePickerRules() {
        if (!AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector) && this.output.fastOperation) {
            this.datePickerView?.setCheckWorkingDay(true)
            this.datePickerView?.setMaxDate(this.output.maxDateLimitForEft)
            return
        }
        this.datePickerView?.setCheckWorkingDay(false)
        this.datePickerView?.setMaxDate(null)
    }

    /**
     * Both strings are parsed as dd/MM/yyyy in the preferred locale. after is strict, so picking
     * the process date itself gives false. A ParseException is logged and also gives false, so an
     * unparsable date is treated like the process date.
     */
    private fun isSelectedDateAfterProcessDate(): Boolean {
        val preferencesName = PreferenceStore2.customPreferenceName
        val preferences =
            if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0) else getSharedPreferences(
                preferencesName,
                0
            )
        val language = preferences.getString("languagePref", null)
        val simpleDateFormat = SimpleDateFormat(
            "dd/MM/yyyy",
            Locale(if (TextUtils.isEmpty(language)) "tr" else language)
        )
        try {
            val processDate = simpleDateFormat.parse(this.output.processDate)
            val selectedDate = simpleDateFormat.parse(this.datePickerView?.getValue())
            return selectedDate!!.after(processDate)
        } catch (e: ParseException) {
            GBLogger.log(
              "MoneyTransferWithTrQrEntryActivity",
              e.message as String?)
            return false
        }
    }

    /**
     * Picks the transaction type code and limit set with the same precedence as everywhere else:
     * an other-bank selection wins over fastOperation.
     */
    private fun updateTransactionType() {
        if (AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector)) {
            this.amountView?.setTransactionType(9)
            applyMoneyTransferLimits()
        } else if (this.output.fastOperation) {
            this.amountView?.setTransactionType(3)
            applyEftLimits()
        } else {
            this.amountView?.setTransactionType(0)
            applyMoneyTransferLimits()
        }
    }

    /**
     * Money-transfer limits are applied only when the amount currency is TL; for other currencies
     * the limits already set on the amount view stay.
     */
    private fun applyMoneyTransferLimits() {
        if (this.amountView?.getCurrency() == "TL") {
            this.amountView?.setLimitMobileOutput(
                this.output.mtLimitOutput
            )
            this.amountView?.setUsableLimit(
                if (this.output.mtLimitOutput != null) this.output.mtLimitOutput!!.usableLimit as BigDecimal? else null as BigDecimal?
            )
        }
    }

    /**
     * On the process date the EFT limits apply with overtime off, and the usable limit is set from
     * the EFT output. On a later date overtime is turned on and the limit output is replaced, but
     * the usable limit is left as it was.
     */
    private fun applyEftLimits() {
        if (!isSelectedDateAfterProcessDate()) {
            this.amountView?.setEFTOverTime(false)
            this.amountView?.setLimitMobileOutput(
                this.output.eftLimitOutput
            )
            this.amountView?.setDatePickerView(this.datePickerView)
            this.amountView?.setToday(this.output.processDate)
            this.amountView?.setUsableLimit(
                if (this.output.eftLimitOutput != null) this.output.eftLimitOutput!!.usableLimit as BigDecimal? else null as BigDecimal?
            )
            return
        }
        this.amountView?.setEFTOverTime(true)
        this.amountView?.setLimitMobileOutput(
            this.output.eftLimitOutput
        )
    }

    /**
     * The link does nothing unless isLimitChangeAvailable allows it.
     */
    override fun onLimitLinkClicked() {
        if (isLimitChangeAvailable()) AccountDetailNavigator(
            WeakReference(this)
        ).launchServiceOrNavigate("cs//profile/loginandsecuritysettings/transactionlimitsettings", null, true)
    }

    override fun isVideoBankingActive(): Boolean {
        var active = false
        // Stays false when there is no session instance or no user info.
        if (!(SessionManager.getInstance() == null || SessionManager.getInstance().currentUserInfo == null)) {
            active = SessionManager.getInstance().currentUserInfo.videoGarantiActive
        }
        return active
    }

    /**
     * True only when a session exists, the user's limit-change flag is set, and the preferred
     * language resolves to "tr"; an empty preference counts as "tr".
     */
    override fun isLimitChangeAvailable(): Boolean {
        var available = false
        if (!SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.limitChangeParam) {
            val preferencesName = PreferenceStore2.customPreferenceName
            val preferences =
                if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0) else getSharedPreferences(
                    preferencesName,
                    0
                )
            val language = preferences.getString("languagePref", null)
            available = (if (TextUtils.isEmpty(language)) "tr" else language) == "tr"
        }
        return available
    }

    /**
     * Runs the base submit first, then does nothing unless validateForm passes. An other-bank
     * selection goes to the other-bank confirm route; every other case goes to the QR confirm
     * route with a commission route.
     */
    public override fun onSubmit() {
        super.onSubmit()
        if (validateForm()) {
            if (AccountSelectorRules.isOtherBankAccountSelected(this.senderAccSelector)) {
                val moneyTransferOtherBankConfirmMobileInput = MoneyTransferOtherBankConfirmMobileInput()
                moneyTransferOtherBankConfirmMobileInput.setWithQR(true)
                val appContext = getApplicationContext()
                val preferencesName = PreferenceStore2.customPreferenceName
                // The badge flag is read from the same store name choice as the language
                // preference, defaulting to false.
                moneyTransferOtherBankConfirmMobileInput.setBadgeWithAnimationOrNot(
                    (if (preferencesName == null) appContext.getSharedPreferences("com.solrotro.preferences", 0)
                    else appContext.getSharedPreferences(preferencesName, 0)).getBoolean("BADGE_SHOWING_STATE_KEY", false)
                )
                // An account item supplies its item value; a provider item supplies its code and
                // commercial name instead.
                if (this.senderAccSelector?.getDataObject() is OtherBankTransAccountMobileOutput) {
                    moneyTransferOtherBankConfirmMobileInput.setOtherBankAccount((this.senderAccSelector!!.getDataObject() as OtherBankTransAccountMobileOutput).itemValue)
                } else if (this.senderAccSelector?.getDataObject() is OtherBankProviderMobileOutput) {
                    moneyTransferOtherBankConfirmMobileInput.setOtherBankProvider((this.senderAccSelector!!.getDataObject() as OtherBankProviderMobileOutput).providerCode)
                    moneyTransferOtherBankConfirmMobileInput.setOtherBankProviderCommercialName((this.senderAccSelector!!.getDataObject() as OtherBankProviderMobileOutput).commercialNameText)
                }
                moneyTransferOtherBankConfirmMobileInput.setIban(this.output.iban)
                moneyTransferOtherBankConfirmMobileInput.setReceiverNameSurname(this.output.receiverNameSurname)
                if (this.identityNumberInputView.getVisibility() == View.VISIBLE) {
                    moneyTransferOtherBankConfirmMobileInput.setTaxOrTckn(this.identityNumberInputView.getValue())
                }
                moneyTransferOtherBankConfirmMobileInput.setProcessDate(this.datePickerView?.getValue())
                moneyTransferOtherBankConfirmMobileInput.setAmount(this.amountView?.getAmount())
                if (this.descriptionInputView.getValue() != null) {
                    moneyTransferOtherBankConfirmMobileInput.setExplanation(this.descriptionInputView.getValue())
                }
                moneyTransferOtherBankConfirmMobileInput.setRentType(getSelectedRentType())
                // The other-bank path always stores false under the shared flag key, while the
                // IBAN path below stores fastOperation.
                moneyTransferOtherBankConfirmMobileInput.setHasProcessEFT(false)
                SessionStore.put("MONEY_TRANSFER_IBAN_FLAG", moneyTransferOtherBankConfirmMobileInput.getHasProcessEFT())

                val otherBankMoneyTransferPage = OtherBankMoneyTransferPageInitParameters()
                otherBankMoneyTransferPage.setPageTitleResourceId(R.string.send_money_with_tr_qr)

                AccountDetailNavigator(WeakReference(this)).launchConfirmPage(
                  "cs//mntr/new/moneytransfertootherbankconfirm", null,
                  moneyTransferOtherBankConfirmMobileInput, null, otherBankMoneyTransferPage, null, true)
                return
            }
            val moneyTransferWithIbanConfirmMobileInput = MoneyTransferWithIbanConfirmMobileInput()
            moneyTransferWithIbanConfirmMobileInput.withQR = true
            val appContext = getApplicationContext()
            val preferencesName = PreferenceStore2.customPreferenceName
            moneyTransferWithIbanConfirmMobileInput.badgeWithAnimationOrNot =
                (if (preferencesName == null) appContext.getSharedPreferences("com.solrotro.preferences", 0)
                else appContext.getSharedPreferences(preferencesName, 0)).getBoolean("BADGE_SHOWING_STATE_KEY", false)
            // A debit account is set only for an own-account item; a card selection sends none
            // here, and the card reaches only the commission arguments below.
            if (this.senderAccSelector?.getDataObject() is TransAccountMobileOutput) {
                moneyTransferWithIbanConfirmMobileInput.debitAccount = (this.senderAccSelector?.getDataObject() as TransAccountMobileOutput).itemValue
            }
            if (this.identityNumberInputView.getVisibility() == View.VISIBLE) {
                moneyTransferWithIbanConfirmMobileInput.taxOrTckn = this.identityNumberInputView.getValue()
            }
            moneyTransferWithIbanConfirmMobileInput.processDate = this.datePickerView?.getValue()
            moneyTransferWithIbanConfirmMobileInput.amount = this.amountView?.getAmount()
            if (this.descriptionInputView.getValue() != null) {
                moneyTransferWithIbanConfirmMobileInput.explanation = this.descriptionInputView.getValue()
            }
            moneyTransferWithIbanConfirmMobileInput.rentType = getSelectedRentType()
            moneyTransferWithIbanConfirmMobileInput.iban = this.output.iban
            moneyTransferWithIbanConfirmMobileInput.receiverNameSurname = this.output.receiverNameSurname
            moneyTransferWithIbanConfirmMobileInput.hasProcessEFT = this.output.fastOperation
            // Stay empty when nothing is selected; a card item always counts as TL.
            var currency = ""
            var itemValue = ""
            if (this.senderAccSelector?.getDataObject() != null) {
                if (this.senderAccSelector?.getDataObject() is TransAccountMobileOutput) {
                    itemValue = (this.senderAccSelector?.getDataObject() as TransAccountMobileOutput).itemValue
                    currency = (this.senderAccSelector?.getDataObject() as TransAccountMobileOutput).currency
                } else if (this.senderAccSelector?.getDataObject() is TransCardMobileOutput) {
                    itemValue = (this.senderAccSelector?.getDataObject() as TransCardMobileOutput).itemValue
                    currency = "TL"
                }
            }
            SessionStore.put("MONEY_TRANSFER_IBAN_FLAG", moneyTransferWithIbanConfirmMobileInput.hasProcessEFT)
            val commissionArgsOutput = CommissionArgsOutput()
            commissionArgsOutput.setFirstAccountCurrency(currency)
            commissionArgsOutput.setFirstAccountItemValue(itemValue)
            commissionArgsOutput.setTransAmount(this.amountView?.getAmount())
            // The credit amount is the inherited singleAccountCreditUsed value, passed along with
            // the amount for the commission lookup.
            commissionArgsOutput.setTransCreditAmount(singleAccountCreditUsed)

            AccountDetailNavigator(WeakReference(this)).launchConfirmPage("cs//mntr/trqrcode/confirm", "cs//mntr/trqrcode/commission",
                moneyTransferWithIbanConfirmMobileInput, null, null, commissionArgsOutput, true)
        }
    }

    /**
     * Built only for an own-account selection, from its amount, selected date and process date;
     * cards and other-bank items give null.
     */
    override fun getSingleAccountInfo(): SingleAccountInfo? {
        var singleAccountInfo: SingleAccountInfo? = null
        if (this.senderAccSelector?.getDataObject() is TransAccountMobileOutput) {
            singleAccountInfo = SingleAccountInfo(
              this.senderAccSelector?.getDataObject() as TransAccountMobileOutput,
              this.amountView?.getAmount(),
              this.datePickerView?.getValue(),
              false, this.output.processDate, true)
        }
        return singleAccountInfo
    }

    public override fun onDestroy() {
        // The tracker is cleared before super.onDestroy so the activity is unmarked while it is
        // still valid.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    companion object {

        /**
         * Items of any other type are ignored; a valid one becomes the selector's data object,
         * which getSelectedRentType later reads.
         */
        @JvmStatic fun onPaymentTypeSelected(activity: MoneyTransferWithTrQrEntryActivity, item: Any?) {
            if (item is RentTypeMobileOutput) {
                activity.paymentTypeSelectorView.setDataObject(item)
                activity.paymentTypeSelectorView.setValueText((item as RentTypeMobileOutput).explanation as String?)
                activity.content.clearFocus()
            }
        }

        @JvmStatic fun showPaymentTypeDialog(activity: MoneyTransferWithTrQrEntryActivity) {
            // The dialog is shown only when the activity status is not STOPPED.
            if (activity.activityStatus !== ActivityStatus.STOPPED) activity.paymentTypeSelectionDialog.show()
        }

        @JvmStatic fun openScanner(activity: MoneyTransferWithTrQrEntryActivity) {
            // Asks for permission with request code 101 and then checks the camera permission at
            // once. It navigates to the scanner and closes this screen only when the permission is
            // already granted at that moment.
            PermissionRequester.request(activity, 101)
            if (ContextCompat.checkSelfPermission(activity.baseContext, "android.permission.CAMERA") == 0) {
                AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//trqrcode/scanner", null, true)
                activity.finish()
            }
        }
    }
}
