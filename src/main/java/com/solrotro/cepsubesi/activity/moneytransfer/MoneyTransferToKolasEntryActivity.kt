/*
 * Runs an entry form for a money transfer whose receiver is found by phone number, tax number,
 * identity number or passport, one field per page depending on transferType. applySavedData stores
 * the IBAN output and page parameters and sets ibanCheckFlag. createContentView then binds the
 * views and picks the starting transaction type and limit from that flag. When a tax, identity or
 * passport field loses focus, a service looks up the receiver. Its eftFlag, together with whether
 * an other-bank sender account is selected, chooses transaction type 0, 3 or 9, which in turn
 * picks the limit output and the date rules. eftFlag and ibanCheckFlag are the shared state the
 * handlers read, and refreshSummary runs after the changes to show or hide the submit button.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferToKolasEntryPageInitializationParameters
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.ContactPickerView
import com.solrotro.android.widget.CvcInputView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.DescriptionMessageInputView
import com.solrotro.android.widget.MoneyTransferAmountView
import com.solrotro.android.widget.PageOpenerView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.SelectorView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.android.widget.TCKNInputView
import com.solrotro.android.widget.TaxNoInputView
import com.solrotro.android.widget.ViewWithErrorView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferToKolasCheckIdentityNumberMobileInput
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferToKolasCheckPassportMobileInput
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferToKolasCheckTaxNumberMobileInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.common.OutputMobileData
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput
import com.solrotro.pfm.output.moneytransfers.kolas.MoneyTransferToKolasCheckSenderInfoMobileOutput
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryListItem
import com.solrotro.pfm.output.moneytransfers.retail.MoneyTransferWithIbanMobileOutput
import java.lang.ref.WeakReference
import java.math.BigDecimal
import android.widget.LinearLayout
import app.core.ActivityHelper
import app.core.ActivityTracker
import app.core.EventListener
import app.core.IntValued
import app.core.SessionManager
import app.core.TrCodeValidator
import com.solrotro.pfm.fragments.transhub.MoneyTransferToKolasTrasferTypeEnum
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import common.CheckIdentityNumberService
import common.CheckPassportService
import common.CheckTaxNumberService
import java.util.Locale
import o.AccountSelectorRules

/**
 * Takes account-selector events, amount changes and transaction-type changes; the first two end in
 * refreshSummary, the last sets the date picker's working-day and max-date rules.
 */
class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(), EventListener,
        MoneyTransferAmountView.AmountChangeListener, MoneyTransferAmountView.TransactionTypeListener {

    private var nameInputView: SimpleInputView? = null

    private var typeSelectorView: SelectorView? = null

    private var descriptionInputView: DescriptionMessageInputView? = null

    private var formView: LinearLayout? = null

    private var listHubItem: MoneyTransfersListHubEntryListItem? = null

    private var titleInputView: SimpleInputView? = null

    private var containerLayout: ViewGroup? = null

    private var amountView: MoneyTransferAmountView? = null

    /**
     * Assigned in createContentView; refreshSummary and refreshForm read it, so neither may run
     * before the content view is built.
     */
    lateinit var phoneInputView: ContactPickerView

    private var selectedPosition = 0

    private var referenceInputView: SimpleInputView? = null

    private var processingFeeOutput: MoneyTransferProcessingFeeMobileOutput? = null

    private lateinit var taxNoInputView: TaxNoInputView

    private var accountSelectorView: AccountSelectorView? = null

    /**
     * Set by applySavedData and turned on again when a lookup returns eftFlag false with no
     * other-bank account selected; off once a lookup says the transfer goes by EFT.
     */
    private var ibanCheckFlag = false

    private var pageOpenerView: PageOpenerView? = null

    private var prefilledView: PrefilledSimpleView? = null

    /**
     * Null means no look-up result is held: the name and IBAN views hide and, for non-phone types,
     * the receiver counts as unknown. True or false is the last look-up's answer.
     */
    private var eftFlag: Boolean? = null

    private lateinit var passportInputView: SimpleInputView

    private var datePickerView: DatePickerView? = null

    private var cvcInputView: CvcInputView? = null

    private var cardSecurityOutput: MoneyTransferCardSecurityMobileOutput? = null

    /**
     * Set only in applySavedData; the source of the account container, the process date, both
     * limit outputs and the EFT max date.
     */
    private var ibanOutput: MoneyTransferWithIbanMobileOutput? = null

    private lateinit var identityNumberInputView: TCKNInputView

    /**
     * Set only when the saved bean is the page parameters; it is compared with the enum's
     * toString(). While it is null, every identifier field is hidden.
     */
    private var transferType: String? = null

    private var optionSelectorView: SelectorView? = null

    private var monthYearPickerDialog: MonthYearPickerDialog? = null

    private val addAction = "ADD"

    private var typeItems = ArrayList<OutputMobileData>()

    private var optionItems = ArrayList<OutputMobileData>()

    private var selectedTypeIndex = -1

    private var selectedOptionIndex = -1

    /**
     * Kept at its default when the saved bean is of another type.
     */
    private var pageParameters = MoneyTransferToKolasEntryPageInitializationParameters()

    private val focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) refreshSummary()
    }

    /**
     * Routes through the companion's phoneFocusChanged, which reacts only when focus is lost.
     */
    private val phoneFocusListener = ViewWithErrorView.FocusChangedListener { hasFocus ->
        phoneFocusChanged(this, hasFocus)
    }

    // Looks up the sender by tax number once the field loses focus
    private val taxNoFocusListener = ViewWithErrorView.FocusChangedListener { hasFocus ->
        if (!hasFocus) {
            // A failed validation also clears the earlier receiver, so an edited, invalid number
            // cannot keep the old name and IBAN.
            if (taxNoInputView.validate()) {
                val input = MoneyTransferToKolasCheckTaxNumberMobileInput()
                // Unlike the passport and identity checks, this also rejects a value made only of
                // whitespace; such a value resets the receiver instead of calling the service.
                if (!taxNoInputView.value.isNullOrEmpty()
                        && !taxNoInputView.value.trim().isNullOrEmpty()) {
                    // Cleared before the call so the stale name and IBAN do not show while
                    // waiting; the failure callback clears them again.
                    resetSenderInfo()
                    input.setVkn(taxNoInputView.value)
                    ServiceLauncher(WeakReference(this)).launch(input, CheckTaxNumberService(), { bean ->
                        val output = bean as MoneyTransferToKolasCheckSenderInfoMobileOutput
                        // A non-null eftFlag is what marks the receiver as found for updateViews
                        // and refreshSummary.
                        eftFlag = output.eftFlag
                        showSenderInfo(output)
                        // An other-bank sender account wins over eftFlag. Only without one and
                        // with eftFlag false is the transaction type forced to 0 and the IBAN
                        // check turned on.
                        if (AccountSelectorRules.isOtherBankAccountSelected(accountSelectorView)) {
                            updateTransferMode(true)
                        } else if (!output.eftFlag) {
                            ibanCheckFlag = true
                            amountView?.setTransactionType(0)
                            applyTransactionType()
                        } else {
                            updateTransferMode(false)
                        }
                        updateViews()
                        // A null amount counts as zero, so an empty amount field raises no error
                        // here; only a non-zero amount is re-checked against the newly chosen
                        // limit.
                        if (BigDecimal.ZERO.compareTo(amountView?.amount ?: BigDecimal.ZERO) != 0) {
                            amountView?.validate()
                        }
                        refreshSummary()
                        // The date is re-checked because the transaction type may have changed its
                        // working-day and max-date rules; the after-validate listener is then run
                        // directly as well.
                        datePickerView?.validate()
                        datePickerView?.afterValidateListener?.onAfterValidate()
                    }, { resetSenderInfo() },
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                } else {
                    resetSenderInfo()
                }
            } else {
                resetSenderInfo()
            }
        }
    }

    // Looks up the sender by passport number once the field loses focus
    private val passportFocusListener = ViewWithErrorView.FocusChangedListener { hasFocus ->
        if (!hasFocus) {
            if (passportInputView.validate()) {
                val input = MoneyTransferToKolasCheckPassportMobileInput()
                // Only a null or empty value is rejected here; there is no trim check as in the
                // tax number path.
                if (!passportInputView.value.isNullOrEmpty()) {
                    resetSenderInfo()
                    input.setPassport(passportInputView.value)
                    // Success is handled by the companion's passportChecked, which follows the
                    // same steps as the tax and identity number handlers.
                    ServiceLauncher(WeakReference(this)).launch(input, CheckPassportService(),
                            { bean -> passportChecked(this, bean) },
                            { resetSenderInfo() },
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                } else {
                    resetSenderInfo()
                }
            } else {
                resetSenderInfo()
            }
        }
    }

    // Looks up the sender by identity number once the field loses focus
    private val identityNumberFocusListener = ViewWithErrorView.FocusChangedListener { hasFocus ->
        if (!hasFocus) {
            if (identityNumberInputView.validate()) {
                val input = MoneyTransferToKolasCheckIdentityNumberMobileInput()
                if (!identityNumberInputView.value.isNullOrEmpty()) {
                    resetSenderInfo()
                    input.setIdentifier(identityNumberInputView.value)
                    // Same decision as the tax number handler: an other-bank account gives type 9,
                    // eftFlag false gives type 0 with the IBAN check on, and eftFlag true gives
                    // type 3.
                    ServiceLauncher(WeakReference(this)).launch(input, CheckIdentityNumberService(), { bean ->
                        val output = bean as MoneyTransferToKolasCheckSenderInfoMobileOutput
                        eftFlag = output.eftFlag
                        showSenderInfo(output)
                        if (AccountSelectorRules.isOtherBankAccountSelected(accountSelectorView)) {
                            updateTransferMode(true)
                        } else if (!output.eftFlag) {
                            ibanCheckFlag = true
                            amountView?.setTransactionType(0)
                            applyTransactionType()
                        } else {
                            updateTransferMode(false)
                        }
                        updateViews()
                        if (BigDecimal.ZERO.compareTo(amountView?.amount ?: BigDecimal.ZERO) != 0) {
                            amountView?.validate()
                        }
                        refreshSummary()
                        datePickerView?.validate()
                        datePickerView?.afterValidateListener?.onAfterValidate()
                    }, { resetSenderInfo() },
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                } else {
                    resetSenderInfo()
                }
            } else {
                resetSenderInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as active with the tracker as soon as it is created.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun getBackgroundColor(): Int {
        return resources.getColor(R.color.transaction_bg_color)
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_MONEY_TRANSFER_TO_KOLAS as IntValued
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 200 is treated as a picked contact;
        // refreshForm then validates the new number and updates the button.
        if (resultCode == RESULT_OK && requestCode == 200) {
            phoneInputView.setPickedContact(this, data)
            refreshForm()
        }
    }

    public override fun applySavedData(initialData: BaseOutputBean?, bean: BaseOutputBean?) {
        ibanOutput = initialData as MoneyTransferWithIbanMobileOutput
        // bean may also be null or a list-hub item; the page parameters then keep their defaults.
        pageParameters = bean as? MoneyTransferToKolasEntryPageInitializationParameters ?: pageParameters
        // transferType changes only on this path, so for any other bean it keeps its earlier
        // value.
        if (bean != null && bean is MoneyTransferToKolasEntryPageInitializationParameters) {
            transferType = pageParameters.transferType
        }
        // Order of precedence: an other-bank sender account turns the IBAN check off; otherwise the
        // transaction IBAN, then the list-hub item's receiver IBAN, decides it; with neither, the
        // flag is true.
        if (AccountSelectorRules.isOtherBankAccountSelected(accountSelectorView)) {
            ibanCheckFlag = false
            return
        }
        // A non-empty transaction IBAN decides the flag, and the list-hub item is then not even
        // stored. For example, an IBAN the validator accepts gives true, one it rejects gives
        // false.
        if (!ibanOutput?.transactionIban.isNullOrEmpty()) {
            ibanCheckFlag = isOwnBankIban(ibanOutput?.transactionIban)
            return
        }
        // listHubItem is assigned only on this path; its receiver IBAN decides the flag the same
        // way.
        if (!ActivityHelper.isEmpty(bean) && bean is MoneyTransfersListHubEntryListItem) {
            listHubItem = bean
            ibanCheckFlag = isOwnBankIban(listHubItem?.receiverIban)
            return
        }
        ibanCheckFlag = true
    }

    override fun createContentView(): View {
        // Inflated without a parent; the returned form becomes the page content.
        formView = layoutInflater.inflate(R.layout.activity_money_transfer_to_kolas_entry, null) as LinearLayout
        val form = formView!!
        // The four identifier views are lateinit and found with !!, so the layout must contain
        // them; the other views stay nullable and are used with ?.
        phoneInputView = form.findViewById<ContactPickerView>(R.id.recipientsMobilePhone)!!
        taxNoInputView = form.findViewById<TaxNoInputView>(R.id.taxNumberInputView)!!
        identityNumberInputView = form.findViewById<TCKNInputView>(R.id.identityNumberInputView)!!
        passportInputView = form.findViewById<SimpleInputView>(R.id.passportInputView)!!
        nameInputView = form.findViewById(R.id.recipientsNameSurnameInputView)
        prefilledView = form.findViewById(R.id.recipientsIbanPrefilled)
        accountSelectorView = form.findViewById(R.id.senderAccountSelector)
        datePickerView = form.findViewById(R.id.datePickerView)
        amountView = form.findViewById(R.id.transactionAmountView)
        // Only the field of the page's transfer type shows; each looks the receiver up (or, for
        // the phone, checks the number) when it loses focus.
        phoneInputView.visibility = visibleFor(MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER)
        taxNoInputView.visibility = visibleFor(MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER)
        identityNumberInputView.visibility = visibleFor(MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER)
        passportInputView.visibility = visibleFor(MoneyTransferToKolasTrasferTypeEnum.PASSPORT)
        phoneInputView.focusChangedListener = phoneFocusListener
        taxNoInputView.focusChangedListener = taxNoFocusListener
        identityNumberInputView.focusChangedListener = identityNumberFocusListener
        passportInputView.focusChangedListener = passportFocusListener
        // The name field is read-only and filled only by a look-up result.
        nameInputView?.setEnabled(false)
        accountSelectorView?.setAccountCardContainer(ibanOutput?.mtAccountCardContainer, null as String?)
        // The session calendar is passed only when a session exists; otherwise null.
        datePickerView?.initDialog(this,
                if (SessionManager.isSessionEmpty()) null else SessionManager.getInstance().getCalendar(), Locale.getDefault())
        datePickerView?.setText(ibanOutput?.processDate)
        datePickerView?.setAfterValidateCalledListener {
            refreshSummary()
            true
        }
        amountView?.setAmountChangeListener(this)
        amountView?.setTransactionTypeListener(this)
        amountView?.setDatePickerView(datePickerView)
        amountView?.setToday(ibanOutput?.processDate)
        // Reads ibanCheckFlag as applySavedData left it, so that call must come before the view is
        // built. Example: flag true gives type 0 and the mt limit; false gives type 3 and, with no
        // other-bank account, the EFT limit.
        amountView?.setTransactionType(if (ibanCheckFlag) 0 else 3)
        // Must follow setTransactionType: the limit is chosen from ibanCheckFlag and the account
        // selector, not from the type just set.
        applyTransactionType()
        // Starts with the name and IBAN hidden and the submit button hidden until a receiver and
        // an amount are known.
        resetSenderInfo()
        return form
    }

    private fun visibleFor(type: MoneyTransferToKolasTrasferTypeEnum): Int {
        return if (transferType == type.toString()) View.VISIBLE else View.GONE
    }

    /**
     * True when the IBAN is one of this bank's (TR with the bank's code), so the transfer is an
     * internal one and not an EFT.
     */
    private fun isOwnBankIban(iban: String?): Boolean {
        // Spaces are removed first, so an IBAN typed in groups validates the same as the unbroken
        // string; a null IBAN is passed on as null.
        val check = TrCodeValidator(null)
        check.required3 = true
        return check.validateNotEmpty(iban?.replace(" ", "")).valid
    }

    /**
     * Forgets the receiver of an earlier look-up: its name and IBAN go until a look-up finds one
     * again, and the page cannot go on without it.
     */
    private fun resetSenderInfo() {
        // Clearing eftFlag is what hides the views in updateViews and makes refreshSummary treat
        // the receiver as unknown for non-phone types.
        eftFlag = null
        nameInputView?.setText("")
        prefilledView?.setValueText("")
        updateViews()
        refreshSummary()
    }

    private fun showSenderInfo(output: MoneyTransferToKolasCheckSenderInfoMobileOutput) {
        nameInputView?.setText(output.customerName)
        prefilledView?.setValueText(output.customerIban)
    }

    /**
     * The look-up (or the sender account) says how the money goes: from an account at another
     * bank (type 9), or by EFT to a receiver at another bank (type 3).
     */
    private fun updateTransferMode(otherBankSender: Boolean) {
        if (otherBankSender) {
            // ibanCheckFlag is left as it is; applyTransactionType still picks the mt limit
            // because the other-bank account is selected.
            amountView?.setTransactionType(9)
        } else {
            // The flag must be cleared before applyTransactionType, or the mt limit would be kept
            // for an EFT.
            ibanCheckFlag = false
            amountView?.setTransactionType(3)
        }
        applyTransactionType()
    }

    /**
     * The amount's limits follow the transfer: internal and other-bank-account transfers take
     * the money transfer limit, EFTs the EFT limit.
     */
    private fun applyTransactionType() {
        // Example: flag false and no other-bank account gives eftLimitOutput; flag true or an
        // other-bank account gives mtLimitOutput. With no ibanOutput, both the limit and the
        // usable limit become null.
        val limit = if (ibanCheckFlag || AccountSelectorRules.isOtherBankAccountSelected(accountSelectorView))
            ibanOutput?.mtLimitOutput else ibanOutput?.eftLimitOutput
        amountView?.setLimitMobileOutput(limit)
        amountView?.setUsableLimit(limit?.usableLimit)
    }

    /** The receiver's name and IBAN show once a look-up has found them. */
    private fun updateViews() {
        // Name and IBAN show together; there is no case where only one of them is visible.
        val found = if (eftFlag == null) View.GONE else View.VISIBLE
        nameInputView?.visibility = found
        prefilledView?.visibility = found
    }

    /**
     * The continue button shows only when the receiver is known (found by a look-up, or a valid
     * phone number) and an amount is entered.
     */
    private fun refreshSummary() {
        // For the phone type, only the phone number's validity counts and eftFlag is ignored; for
        // the other types, only whether a look-up result is held.
        val receiverKnown = if (transferType == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString())
            phoneInputView.isValid() else eftFlag != null
        val amount = amountView?.amount
        // The amount must be strictly positive: null, 0 or a negative value hides the button,
        // while 10.50 with a known receiver shows it.
        if (receiverKnown && amount != null && BigDecimal.ZERO.compareTo(amount) < 0) {
            showSubmitButton()
        } else {
            hideSubmitButton()
        }
    }

    /** A new phone number (typed or picked from the contacts) is checked and the form follows. */
    private fun refreshForm() {
        // Validation runs first so isValid, read by refreshSummary, reflects the current number.
        phoneInputView.validate()
        updateViews()
        refreshSummary()
    }

    override fun onEvent(view: AccountSelectorView?, item: Any?, index: Int, container: Any?, indexes: List<Int>?) {
        // Currency and available balance change only for a TransAccountMobileOutput item; other
        // items still go through the mode decision below.
        if (item is TransAccountMobileOutput) {
            amountView?.setCurrency(item.currency)
            amountView?.setAvBalance(item.availableBalance)
        }
        if (AccountSelectorRules.isOtherBankAccountSelected(accountSelectorView)) {
            updateTransferMode(true)
        } else if (eftFlag == true || (eftFlag == null && !ibanCheckFlag)) {
            updateTransferMode(false)
        } else {
            ibanCheckFlag = true
            amountView?.setTransactionType(0)
            applyTransactionType()
        }
        // As in the look-up handlers, only a non-zero amount is re-validated, since the limit or
        // balance may have changed with the account.
        if (BigDecimal.ZERO.compareTo(amountView?.amount ?: BigDecimal.ZERO) != 0) {
            amountView?.validate()
        }
        refreshSummary()
    }

    override fun onAmountChanged(amount: BigDecimal?) {
        refreshSummary()
    }

    /** EFTs go only on working days up to the EFT's last date; other transfers have no such rule. */
    override fun onTransactionTypeChanged(transactionType: Int) {
        // Only type 3 needs working days and the EFT max date; any other type sets the max date to
        // null.
        datePickerView?.setCheckWorkingDay(transactionType == 3)
        datePickerView?.setMaxDate(if (transactionType == 3) ibanOutput?.maxDateLimitForEft else null)
    }

    companion object {

        /**
         * Gaining focus does nothing; losing it validates the number and refreshes the form.
         */
        @JvmStatic fun phoneFocusChanged(activity: MoneyTransferToKolasEntryActivity, hasFocus: Boolean) {
            if (!hasFocus) {
                activity.refreshForm()
            }
        }

        /** A passport look-up's answer, handled as the tax and identity number ones are. */
        @JvmStatic fun passportChecked(activity: MoneyTransferToKolasEntryActivity, bean: BaseOutputBean) {
            val output = bean as MoneyTransferToKolasCheckSenderInfoMobileOutput
            // Setting eftFlag before showSenderInfo and updateViews makes the name and IBAN
            // visible in the same pass.
            activity.eftFlag = output.eftFlag
            activity.showSenderInfo(output)
            // The same order as the other handlers: the transfer mode and limit are settled before
            // the amount and date are re-checked, so the checks use the new limit and date rules.
            if (AccountSelectorRules.isOtherBankAccountSelected(activity.accountSelectorView)) {
                activity.updateTransferMode(true)
            } else if (!output.eftFlag) {
                activity.ibanCheckFlag = true
                activity.amountView?.setTransactionType(0)
                activity.applyTransactionType()
            } else {
                activity.updateTransferMode(false)
            }
            activity.updateViews()
            if (BigDecimal.ZERO.compareTo(activity.amountView?.amount ?: BigDecimal.ZERO) != 0) {
                activity.amountView?.validate()
            }
            activity.refreshSummary()
            activity.datePickerView?.validate()
            activity.datePickerView?.afterValidateListener?.onAfterValidate()
        }
    }
}
