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
import common.ActivityWindowHelper
import common.BeanChecks
import common.CheckIdentityNumberService
import common.CheckPassportService
import common.CheckTaxNumberService
import common.EntryFocusChangeListener
import common.EntryFormView
import common.HowToContent
import common.IdentityNumberCheckErrorHandler
import common.PageEventListener
import common.PassportCheckErrorHandler
import common.ServiceCaller
import common.TaxNumberCheckErrorHandler
import common.TransferChecks

/**
 * Entry page for a transfer to Kolas. The sender is looked up by tax number, passport or identity
 * number when that field loses focus, and the answer decides the transfer mode and the IBAN check.
 */
class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(), PageEventListener,
        MoneyTransferAmountView.AmountChangeListener, MoneyTransferAmountView.TransactionTypeListener {

    private var nameInputView: SimpleInputView? = null

    private var typeSelectorView: SelectorView? = null

    private var descriptionInputView: DescriptionMessageInputView? = null

    private var formView: EntryFormView? = null

    private var listHubItem: MoneyTransfersListHubEntryListItem? = null

    private var titleInputView: SimpleInputView? = null

    private var containerLayout: ViewGroup? = null

    private var amountView: MoneyTransferAmountView? = null

    lateinit var phoneInputView: ContactPickerView

    private var selectedPosition = 0

    private var referenceInputView: SimpleInputView? = null

    private var processingFeeOutput: MoneyTransferProcessingFeeMobileOutput? = null

    private lateinit var taxNoInputView: TaxNoInputView

    private var accountSelectorView: AccountSelectorView? = null

    /**
     * Set by initPage and turned on again when a lookup returns eftFlag false with no account
     * selected.
     */
    private var ibanCheckFlag = false

    private var pageOpenerView: PageOpenerView? = null

    private var prefilledView: PrefilledSimpleView? = null

    /**
     * Null until a sender lookup has returned.
     */
    private var eftFlag: Boolean? = null

    private lateinit var passportInputView: SimpleInputView

    private var datePickerView: DatePickerView? = null

    private var cvcInputView: CvcInputView? = null

    private var cardSecurityOutput: MoneyTransferCardSecurityMobileOutput? = null

    private var ibanOutput: MoneyTransferWithIbanMobileOutput? = null

    private lateinit var identityNumberInputView: TCKNInputView

    private var transferType: String? = null

    private var optionSelectorView: SelectorView? = null

    private var monthYearPickerDialog: MonthYearPickerDialog? = null

    private val addAction = "ADD"

    private var typeItems = ArrayList<OutputMobileData>()

    private var optionItems = ArrayList<OutputMobileData>()

    private var selectedTypeIndex = -1

    private var selectedOptionIndex = -1

    private var pageParameters = MoneyTransferToKolasEntryPageInitializationParameters()

    private val focusChangeListener: View.OnFocusChangeListener = EntryFocusChangeListener(this)

    private val phoneFocusListener = ViewWithErrorView.FocusListener { hasFocus ->
        phoneFocusChanged(this, hasFocus)
    }

    // Looks up the sender by tax number once the field loses focus
    private val taxNoFocusListener = ViewWithErrorView.FocusListener { hasFocus ->
        if (!hasFocus) {
            // Every outcome except a started lookup ends in resetSenderInfo. An invalid or blank
            // number therefore clears the sender instead of keeping an earlier one.
            if (taxNoInputView.validate()) {
                val input = MoneyTransferToKolasCheckTaxNumberMobileInput()
                // The trimmed check makes a whitespace-only number count as blank, so it only
                // clears the sender. A value that passes is sent untrimmed.
                if (!taxNoInputView.validatableValue.isNullOrEmpty()
                        && !taxNoInputView.validatableValue.trim().isNullOrEmpty()) {
                    // Clears the previous sender before the new lookup, so details from an earlier
                    // number do not stay on screen while this one is checked.
                    resetSenderInfo()
                    input.setVkn(taxNoInputView.validatableValue)
                    // The caller holds the activity weakly, so a lookup still running does not
                    // keep a closed activity in memory.
                    ServiceCaller(WeakReference(this)).call(input, CheckTaxNumberService(), { bean ->
                        val output = bean as MoneyTransferToKolasCheckSenderInfoMobileOutput
                        eftFlag = output.eftFlag
                        showSenderInfo(output)
                        // A selected account wins over eftFlag. Only with no account and eftFlag
                        // false is the transaction type forced to 0 and the IBAN check turned on.
                        if (TransferChecks.hasValue(accountSelectorView)) {
                            updateTransferMode(true)
                        } else if (!output.eftFlag) {
                            ibanCheckFlag = true
                            amountView?.setTransactionType(0)
                            applyTransactionType()
                        } else {
                            updateTransferMode(false)
                        }
                        updateViews()
                        // A zero amount is not validated. Any other amount is checked again
                        // because the transfer mode may have just changed.
                        if (BigDecimal.ZERO.compareTo(amountView?.amount!!) != 0) {
                            amountView?.validate()
                        }
                        refreshSummary()
                        datePickerView?.validate()
                        datePickerView?.validationListener?.onValidated()
                    }, TaxNumberCheckErrorHandler(this),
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
    private val passportFocusListener = ViewWithErrorView.FocusListener { hasFocus ->
        if (!hasFocus) {
            // Same flow as the tax number listener. The result is handled by passportChecked.
            if (passportInputView.validate()) {
                val input = MoneyTransferToKolasCheckPassportMobileInput()
                if (!passportInputView.validatableValue.isNullOrEmpty()) {
                    resetSenderInfo()
                    input.setPassport(passportInputView.validatableValue)
                    ServiceCaller(WeakReference(this)).call(input, CheckPassportService(),
                            { bean -> passportChecked(this, bean) },
                            PassportCheckErrorHandler(this),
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
    private val identityNumberFocusListener = ViewWithErrorView.FocusListener { hasFocus ->
        if (!hasFocus) {
            if (identityNumberInputView.validate()) {
                val input = MoneyTransferToKolasCheckIdentityNumberMobileInput()
                if (!identityNumberInputView.validatableValue.isNullOrEmpty()) {
                    resetSenderInfo()
                    input.setIdentifier(identityNumberInputView.validatableValue)
                    // The result is handled exactly as for a tax number lookup.
                    ServiceCaller(WeakReference(this)).call(input, CheckIdentityNumberService(), { bean ->
                        val output = bean as MoneyTransferToKolasCheckSenderInfoMobileOutput
                        eftFlag = output.eftFlag
                        showSenderInfo(output)
                        if (TransferChecks.hasValue(accountSelectorView)) {
                            updateTransferMode(true)
                        } else if (!output.eftFlag) {
                            ibanCheckFlag = true
                            amountView?.setTransactionType(0)
                            applyTransactionType()
                        } else {
                            updateTransferMode(false)
                        }
                        updateViews()
                        if (BigDecimal.ZERO.compareTo(amountView?.amount!!) != 0) {
                            amountView?.validate()
                        }
                        refreshSummary()
                        datePickerView?.validate()
                        datePickerView?.validationListener?.onValidated()
                    }, IdentityNumberCheckErrorHandler(this),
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
        ActivityWindowHelper.configure(this, true)
    }

    override fun getPageBackgroundColor(): Int {
        return resources.getColor(R.color.transaction_bg_color)
    }

    override fun getHowToType(): HowToContent {
        return HowToType.HOW_TO_TYPE_MONEY_TRANSFER_TO_KOLAS as HowToContent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK (-1) answer to request 200 carries a picked contact. A cancelled pick
        // leaves the phone field and form unchanged.
        if (resultCode == -1 && requestCode == 200) {
            phoneInputView.setPickedContact(this, data)
            refreshForm()
        }
    }

    override fun initPage(initialData: BaseOutputBean, bean: BaseOutputBean?) {
        ibanOutput = initialData as MoneyTransferWithIbanMobileOutput
        // Precondition: bean must be a MoneyTransferToKolasEntryPageInitializationParameters,
        // since this cast throws on null or any other type.
        pageParameters = bean as MoneyTransferToKolasEntryPageInitializationParameters
        if (bean != null && bean is MoneyTransferToKolasEntryPageInitializationParameters) {
            transferType = pageParameters.transferType
        }
        // Order of precedence: a selected account turns the IBAN check off; otherwise the
        // transaction IBAN, then the list-hub item's receiver IBAN, decides it; with neither, the
        // flag is true.
        if (TransferChecks.hasValue(accountSelectorView)) {
            ibanCheckFlag = false
            return
        }
        if (!ibanOutput?.transactionIban.isNullOrEmpty()) {
            ibanCheckFlag = TransferChecks.checkIban(ibanOutput?.transactionIban)
            return
        }
        if (!BeanChecks.isEmpty(bean) && bean is MoneyTransfersListHubEntryListItem) {
            listHubItem = bean
            ibanCheckFlag = TransferChecks.checkIban(listHubItem?.receiverIban)
            return
        }
        ibanCheckFlag = true
    }
}
