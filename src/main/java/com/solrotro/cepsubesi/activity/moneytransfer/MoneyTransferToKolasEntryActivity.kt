package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ActivityTracker

import app.core.AccountDetailNavigator
import app.core.Validator
import app.core.SessionStore
import app.core.IntValued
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
import common.IdentityNumberCheckErrorHandler
import common.PageEventListener
import common.PassportCheckErrorHandler
import common.ServiceCaller
import common.TaxNumberCheckErrorHandler
import common.TransferChecks
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import com.solrotro.android.widget.AmountView
import com.solrotro.pfm.fragments.transhub.MoneyTransferToKolasTrasferTypeEnum
import java.util.Locale
import o.AdjustThirdPartySharing
import o.EventAttributeKeyRule
import o.EventResponseData
import o.checkActivityHandler
import o.checkContext
import o.getFailureResponseData
import o.getPurchaseToken
import o.getRawReferrer
import o.getRecentEventCountList
import o.onFragmentStarted
import o.removeDeeplink
import o.removeGdprForgetMe
import o.savePreinstallReferrer
import o.sign
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferToKolasCheckPhoneNumberMobileInput
import com.solrotro.pfm.input.common.PhoneNumInput
import o.removePushToken
import o.setFeedbackCallback
import android.content.SharedPreferences
import com.solrotro.android.utils.GBLogger
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput
import o.saveLong
import o.saveRawReferrerArray
import o.setFocusedView
import java.text.ParseException
import java.text.SimpleDateFormat
import com.solrotro.android.common.beans.SingleAccountInfo
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput
import o.saveFocusInfo
import java.util.Calendar
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.dialog.GTDialog
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput
import common.ActionHandler
import common.DialogDismissListener
import common.NoDataClickListener
import common.NoDataState
import common.PreferenceNames
import common.PrepaidError
import common.RequiredConditionError
import common.ResponseParameters
import app.core.SessionManager
import common.VideoCallConstants
import common.VideoCallServiceRequest
import common.ViewUtils
import com.solrotro.android.common.beans.CommissionArgsOutput
import com.solrotro.android.common.pageinitializationparameters.KolasMoneyTransferPageInitParameters
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferPageInitParameters
import com.solrotro.pfm.input.accountsandproducts.otherbank.MoneyTransferOtherBankConfirmMobileInput
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanConfirmMobileInput
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.common.ActivityStatus
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferToKolasCheckEmailMobileInput
import com.solrotro.pfm.input.moneytransfers.MoneyTransferProcessingFeeMobileInput
import com.solrotro.utils.omniture.common.Value
import o.`R$dimen`
import o.addOnScrollListener
import o.getHeaderFieldDate
import o.getServerPackage
import o.setPreinstallPayloadReadStatus

/**
 * Entry page for a transfer to Kolas. The sender is looked up by tax number, passport or identity
 * number when that field loses focus, and the answer decides the transfer mode and the IBAN check.
 */
class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(),
        PageEventListener,
        MoneyTransferAmountView.AmountChangeListener,
        MoneyTransferAmountView.TransactionTypeListener,
        onFragmentStarted,
        MoneyTransferAmountView.write,
        MoneyTransferAmountView.RemoteActionCompatParcelizer,
        ActionHandler,
        MoneyTransferAmountView.OnValueChangeListener,
        MoneyTransferAmountView.OnErrorListener {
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
    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_MONEY_TRANSFER_TO_KOLAS as IntValued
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

    public companion object {
        /**
         * These max lengths are shared with the length validators set up for each identifier type.
         */
        private const val TCKN_INPUT_MAX_LENGTH: Int = 11

        private const val VKN_INPUT_MAX_LENGTH: Int = 10

        private const val PASS_INPUT_MAX_LENGTH: Int = 10

        private const val DESCRIPTION_INPUT_MAX_LENGTH: Int = 35
    }

    /**
     * MEMBER VARIABLES
     */
    private var listPosition: Int = 0

    private var selectedIndex: Int = 0

    private var listItem: MoneyTransfersListHubEntryListItem? = null

    private var sessionTransferType: String? = null

    private var transferOutput: MoneyTransferWithIbanMobileOutput? = null

    private var isPercentMode: Boolean = false

    private val transferTypeTag: String?

    private val emailValidator: ViewWithErrorView.RemoteActionCompatParcelizer

    private val taxNoValidator: ViewWithErrorView.RemoteActionCompatParcelizer

    private val passportValidator: ViewWithErrorView.RemoteActionCompatParcelizer

    private val tcknValidator: ViewWithErrorView.RemoteActionCompatParcelizer

    /**
     * VIEWS
     */
    // content view
    private lateinit var content: ViewGroup

    // selector view
    private var senderAccountSelector: AccountSelectorView? = null

    // input views
    private var recipientSelector: SelectorView? = null

    private lateinit var recipientsIbanInputView: SimpleInputView

    private lateinit var recipientsNameSurnameInputView: SimpleInputView

    private lateinit var emailInputView: SimpleInputView

    private var processingFeeView: PageOpenerView? = null

    private var dateSelectorView: SelectorView? = null

    private var cardExpiryView: PrefilledSimpleView? = null

    /**
     * OVERRIDES
     */
    /**
     * Inflates the content view, sets up the input widgets and applies the validators
     * for the selected recipient type.
     */
    override fun createContentView(): View {
        // The layout is inflated with no parent, and the returned content becomes the page body.
        content = LayoutInflater.from(this).inflate(R.layout.activity_money_transfer_to_kolas_entry, null) as ViewGroup

        // date widget
        datePickerView = content.findViewById(R.id.datePickerView)
        datePickerView?.apply {
            val preferencesName = checkContext.read
            // The language is read from the preferences file named by checkContext.read, or from
            // the default file when that is null. A missing or empty value falls back to the "tr"
            // locale.
            val language = (if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
            else getSharedPreferences(preferencesName, Context.MODE_PRIVATE)).getString("languagePref", null)
            `MediaBrowserCompat$CustomActionResultReceiver`(this@MoneyTransferToKolasEntryActivity,
                if (SessionManager.`MediaBrowserCompat$CustomActionResultReceiver`()) null else SessionManager.getInstance().onReceiveResult(),
                Locale(if (TextUtils.isEmpty(language)) "tr" else language))
        }
        // The process date is both the initial value and the latest selectable date.
        datePickerView?.setText(transferOutput?.processDate)
        datePickerView?.setMaxDate(transferOutput?.processDate)
        datePickerView?.write(false)
        datePickerView?.setAfterValidateCalledListener {
            getToken()
            // Only a non-zero amount is pushed back through the amount view. The amount must be
            // non-null here, or the listener throws.
            if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
                amountView?.fromMediaItemList()
            }
            ActivityResult()
            `ComponentActivity$5`()
            var isValid = true
            // Date rules apply only in fixed-amount mode and when the sender selector check is
            // false. Otherwise isValid stays true and any picked date passes.
            if (!isPercentMode && !EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(senderAccountSelector)) {
                // fast transfers within the fast amount limit skip the working day check
                if (transferOutput?.fastOpen!! && !getResultCode()) {
                    if (transferOutput?.fastAmountLimit != null) {
                        // Within the fast limit means the limit is at or above the amount. With a
                        // limit of 5000 and an amount of 5000, compareTo gives 0, so the
                        // working-day check is turned off and the date is accepted at once.
                        if (transferOutput?.fastAmountLimit?.compareTo(amountView?.onReceiveResult())!! >= 0) {
                            datePickerView?.setCheckWorkingDay(false)
                            return@setAfterValidateCalledListener isValid
                        }
                    }
                }
                // overtime must be non-null. On an overtime day the date passes only when
                // getResultCode() is true; otherwise the overtime error is shown whatever date is
                // picked.
                if (transferOutput?.overtime!!) {
                    if (getResultCode()) {
                        return@setAfterValidateCalledListener true
                    }
                    datePickerView?.b_(resources.getString(R.string.eft_overtime_err))
                } else {
                    // Outside overtime the picker's own rule decides, and a null error means the
                    // date is valid.
                    val error = datePickerView?.let {
                        it.IconCompatParcelizer(it.`MediaBrowserCompat$CustomActionResultReceiver`.write)
                    }
                    if (error == null) {
                        datePickerView?.getDescription()
                        return@setAfterValidateCalledListener isValid
                    }
                    datePickerView?.b_(error)
                }
                // Every path that reaches this line has already put an error on the picker.
                isValid = false
            }
            isValid
        }

        // amount widget
        amountView = content.findViewById(R.id.transactionAmountView)
        amountView?.IconCompatParcelizer?.visibility = View.GONE
        amountView?.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.money_transfer_empty_err)))
        amountView?.setMoneyTransferUsableLimitMaxValidatorInterface(this)
        amountView?.setMoneyTransferDailyLimitMaxValidatorInterface(this)
        amountView?.setToday(transferOutput?.processDate)
        amountView?.setDatePickerView(datePickerView)
        amountView?.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView)
        amountView?.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView)
        // The sender selector check is tested before percent mode, so the percent flag has no
        // effect on the type when the check passes.
        if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(senderAccountSelector)) {
            amountView?.setTransactionType(9)
        } else {
            if (isPercentMode) {
                amountView?.setTransactionType(0)
            } else {
                amountView?.setTransactionType(3)
            }
        }

        if (!getRecentEventCountList.RemoteActionCompatParcelizer(transferOutput?.transactionAmount)) {
            amountView?.setAmount(transferOutput?.transactionAmount)
        }

        // sender account selector widget
        senderAccountSelector = if (SessionManager.getInstance().currentUserInfo.isKolasTransferFromOtherBankAccountActive()) {
            content.findViewById(R.id.senderAccountSelectorWithOtherBankAccounts)
        } else {
            content.findViewById(R.id.senderAccountSelector)
        }
        senderAccountSelector?.visibility = View.VISIBLE
        // The account container is set only when transferOutput exists. Without it, the selector
        // is left with no accounts.
        if (transferOutput != null) {
            senderAccountSelector?.setAccountCardContainer(transferOutput?.mtAccountCardContainer)
        }

        // recipients IBAN input view widget
        recipientsIbanInputView = content.findViewById(R.id.recipientsIbanInputView)
        recipientsIbanInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        // The IBAN from transferOutput wins over the list item's. If neither is non-empty, the
        // field keeps its inflated text.
        when {
            transferOutput?.transactionIban.isNullOrEmpty().not() -> recipientsIbanInputView.setText(
                transferOutput?.transactionIban)
            getRecentEventCountList.RemoteActionCompatParcelizer(listItem).not() && listItem?.getReceiverIban().isNullOrEmpty()
                .not() -> recipientsIbanInputView.setText(listItem?.getReceiverIban())
        }

        //recipient name and surname input view widget
        recipientsNameSurnameInputView = content.findViewById(R.id.recipientsNameSurnameInputView)
        recipientsNameSurnameInputView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        recipientsNameSurnameInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        // Same priority as the IBAN: transferOutput first, then the list item.
        when {
            transferOutput?.recipientNameSurname.isNullOrEmpty().not() -> recipientsNameSurnameInputView.setText(
                transferOutput?.recipientNameSurname)
            getRecentEventCountList.RemoteActionCompatParcelizer(listItem).not() && listItem?.getNameSurnameText()
                .isNullOrEmpty().not() -> recipientsNameSurnameInputView.setText(
                listItem?.getNameSurnameText())
        }

        // field find
        phoneInputView = content.findViewById(R.id.recipientsMobilePhone)
        emailInputView = content.findViewById(R.id.mailEntry)
        taxNoInputView = content.findViewById(R.id.taxNumberInputView)
        passportInputView = content.findViewById(R.id.passportInputView)
        identityNumberInputView = content.findViewById(R.id.identityNumberInputView)

        //initial field visibility
        phoneInputView.visibility = View.GONE
        emailInputView.visibility = View.GONE
        taxNoInputView.visibility = View.GONE
        passportInputView.visibility = View.GONE
        identityNumberInputView.visibility = View.GONE

        when {
            sessionTransferType.equals(MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString()) -> {
                phoneInputView.visibility = View.VISIBLE
                phoneInputView.getMediaId()
                phoneInputView.C_()

                phoneInputView.RemoteActionCompatParcelizer(AdjustThirdPartySharing(this))

                //set focus listener
                phoneInputView.`MediaBrowserCompat$MediaItem`().onFocusChangeListener = phoneFocusListener
            }
            sessionTransferType.equals(MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString()) -> {
                identityNumberInputView.visibility = View.VISIBLE
                identityNumberInputView.E_()
                identityNumberInputView.C_()
                // The same constant drives the max length and the length rule, so a change to it
                // keeps both in step.
                identityNumberInputView.setMaxLength(TCKN_INPUT_MAX_LENGTH)
                identityNumberInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.please_enter)))
                identityNumberInputView.RemoteActionCompatParcelizer(sign(
                    TCKN_INPUT_MAX_LENGTH,
                    resources.getString(R.string.kolas_mt_tckn_lenght_err))
                )
                identityNumberInputView.RemoteActionCompatParcelizer(getFailureResponseData(resources.getString(R.string.eft_receiver_tckn_err)))
                identityNumberInputView.newThumbRating = tcknValidator
            }
            sessionTransferType.equals(MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString()) -> {
                emailInputView.visibility = View.VISIBLE
                emailInputView.E_()
                emailInputView.C_()
                // The email limit is the literal 50, not a companion constant.
                emailInputView.setMaxLength(50)
                emailInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.please_enter)))
                emailInputView.RemoteActionCompatParcelizer(checkActivityHandler(
                    resources.getString(R.string.err_not_valid_e_mail_address), 0.toByte())
                )
                emailInputView.RemoteActionCompatParcelizer(savePreinstallReferrer(resources.getString(R.string.err_kep_define_e_mail_address)))
                emailInputView.newThumbRating = emailValidator
            }
            sessionTransferType.equals(MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString()) -> {
                taxNoInputView.visibility = View.VISIBLE
                taxNoInputView.E_()
                taxNoInputView.C_()
                // The tax number follows the same pattern as the ID number, with the 10-character
                // constant.
                taxNoInputView.setMaxLength(VKN_INPUT_MAX_LENGTH)
                taxNoInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.please_enter)))
                taxNoInputView.RemoteActionCompatParcelizer(sign(
                    VKN_INPUT_MAX_LENGTH,
                    resources.getString(R.string.kolas_mt_VKN_lenght_err))
                )
                taxNoInputView.RemoteActionCompatParcelizer(EventResponseData(resources.getString(R.string.eft_receiver_taxno_err)))
                taxNoInputView.newThumbRating = taxNoValidator
            }
            sessionTransferType.equals(MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString()) -> {
                passportInputView.visibility = View.VISIBLE
                passportInputView.E_()
                passportInputView.C_()
                passportInputView.setMaxLength(PASS_INPUT_MAX_LENGTH)
                passportInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.please_enter)))
                // Passport numbers accept 7 to 10 characters. The "7" in the message is typed
                // separately and must be kept equal to the first argument.
                passportInputView.RemoteActionCompatParcelizer(getPurchaseToken(7,
                    PASS_INPUT_MAX_LENGTH,
                    resources.getString(R.string.min_maxLength_validator_err_msg, "7", "$PASS_INPUT_MAX_LENGTH")))
                passportInputView.newThumbRating = passportValidator
            }
        }

        // description input view
        descriptionInputView = content.findViewById(R.id.descriptionInputView)
        // The description is capped at 35 characters, and stored explanation text is prefilled
        // only when it is non-empty.
        descriptionInputView?.setMaxLength(DESCRIPTION_INPUT_MAX_LENGTH)
        descriptionInputView?.setImeOptions(EditorInfo.IME_ACTION_DONE)
        if (transferOutput?.explanationText.isNullOrEmpty().not()) {
            descriptionInputView?.setText(transferOutput?.explanationText)
        }

        getData()

        // date selector
        dateSelectorView = content.findViewById(R.id.date_picker)

        // cvc view
        cvcInputView = content.findViewById(R.id.cvc_input_view)

        //processing fee view
        processingFeeView = content.findViewById(R.id.processing_fee)

        //credit card expiry view
        cardExpiryView = content.findViewById(R.id.moneyTransferCCDateExp)

        // help icon of the date selector
        val helpIcon = (dateSelectorView?.findViewById<View>(R.id.helpIconImageView)) as ImageView
        helpIcon.visibility = View.VISIBLE
        helpIcon.setOnClickListener(removeGdprForgetMe(this))

        //on date selector clicked
        dateSelectorView?.setOnClickListener(
            getRawReferrer(
            this
        )
        )

        // on processing fee clicked
        processingFeeView?.setOnPageOpenerClicked(removeDeeplink(this))

        // These run last, after every field above has been bound.
        datePickerView?.fromMediaItemList()
        datePickerView?.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`?.write()

        return content
    }

    private var dateInputView: DatePickerView? = null

    private var recipientSelectorView: SelectorView? = null

    private var eftDisabled = false

    private var requestCode = 0

    private var transferInfo: MoneyTransferWithIbanMobileOutput? = null

    private var entryParameters: MoneyTransferToKolasEntryPageInitializationParameters? = null

    private fun checkPhoneNumber() {
        val moneyTransferToKolasCheckPhoneNumberMobileInput = MoneyTransferToKolasCheckPhoneNumberMobileInput()
        // A request is sent only when the phone text is non-blank and
        // phoneInputView.fromMediaItemList() holds. Otherwise the recipient fields are hidden and
        // nothing is sent.
        if (!phoneInputView.write().isNullOrEmpty() && phoneInputView.fromMediaItemList() && !phoneInputView.write().isNullOrEmpty() && phoneInputView.write().trim() != "") {
            var phoneNum = phoneInputView.write()
            // Only one leading zero is dropped, and trimming runs after the cut. For example,
            // "0123 " becomes "123".
            if (phoneNum.isNotEmpty() && phoneNum.startsWith("0"))
                phoneNum = phoneNum.substring(1).trim()
            val moneyTransferToContactCheckSenderInfoMobileInput = PhoneNumInput()
            moneyTransferToContactCheckSenderInfoMobileInput.phoneNum = phoneNum
            moneyTransferToKolasCheckPhoneNumberMobileInput.phoneNumInput = moneyTransferToContactCheckSenderInfoMobileInput

            // The recipient name and IBAN are cleared before the call. This keeps a previous
            // number's result off screen while the request runs or if it fails, because only the
            // success callback shows them again.
            hideRecipientFields()
            AccountDetailNavigator(WeakReference(this)).launch(moneyTransferToKolasCheckPhoneNumberMobileInput, setFeedbackCallback(), { bean ->
                val output = bean as MoneyTransferToKolasCheckSenderInfoMobileOutput
                eftFlag = output.eftFlag
                showRecipient(output)
                // When this check on accountSelectorView holds, EFT mode is forced and
                // output.eftFlag is ignored. The flag is still stored in eftFlag.
                if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelectorView)) {
                    setEftMode(true)
                } else {
                    if (!output.eftFlag) {
                        // eftDisabled stays set until setEftMode runs again. updateDateInputs
                        // reads it to drop the working-day check and the max date.
                        eftDisabled = true
                        amountView?.setTransactionType(0)
                        updateTransactionMode()
                    } else {
                        setEftMode(false)
                    }
                }
                refreshAmountState()
                // compareTo is used so that a zero amount at any scale, such as 0.00, counts as
                // zero. BigDecimal.equals would treat 0.00 and 0 as different.
                if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
                    amountView?.fromMediaItemList()
                }
                // This must run after the mode is chosen above, because the date rules depend on
                // eftDisabled and the account check.
                updateDateInputs()
                dateInputView?.fromMediaItemList()
                dateInputView?.let {
                    it.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`?.write()
                }
            }, removePushToken(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        } else {
            hideRecipientFields()
        }
    }

    override fun IconCompatParcelizer(bundle: Bundle?) {
        super.IconCompatParcelizer(bundle)
        // Prefilling happens only when the page is opened from a recorded entry with a non-empty
        // value. transferType picks the one input that receives it. An unmatched type leaves every
        // input empty, and the description is copied only if non-empty.
        if (entryParameters != null && transferType != null && entryParameters!!.openFromRecorded && "" != entryParameters!!.recordedValue) {
            if (transferType == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString()) {
                phoneInputView.setText(entryParameters!!.recordedValue)
                phoneInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            } else if (transferType == MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString()) {
                identityNumberInputView.setText(entryParameters!!.recordedValue)
                identityNumberInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            } else if (transferType == MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString()) {
                emailInputView.setText(entryParameters!!.recordedValue)
                emailInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            } else if (transferType == MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString()) {
                taxNoInputView.setText(entryParameters!!.recordedValue)
                taxNoInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            } else if (transferType == MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString()) {
                passportInputView.setText(entryParameters!!.recordedValue)
                passportInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            }
        }

    }

    /**
     * Choosing a mode always clears eftDisabled. Type 9 is set for EFT and 3 otherwise; 0 is set
     * only on the disabled path in checkPhoneNumber.
     */
    private fun setEftMode(isEft: Boolean) {
        eftDisabled = false
        if (isEft) {
            amountView?.setTransactionType(9)
        } else {
            amountView?.setTransactionType(3)
        }
        updateTransactionMode()
    }

    private fun updateDateInputs() {
        var maxDate: String? = null
        // If the check holds or EFT is disabled, dates are unrestricted. Otherwise working days
        // are enforced and the max date comes from transferInfo, or is null when transferInfo is
        // null.
        if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelectorView) || eftDisabled) {
            dateInputView?.setCheckWorkingDay(false)
            dateInputView?.setMaxDate(null)
        } else {
            dateInputView?.setCheckWorkingDay(true)
            dateInputView?.let {
                if (transferInfo != null) {
                    maxDate = transferInfo!!.maxDateLimitForEft
                }
                it.setMaxDate(maxDate)
            }
        }
    }

    private fun hideRecipientFields() {
        recipientsNameSurnameInputView.visibility = View.GONE
        recipientsIbanInputView.visibility = View.GONE
        recipientsNameSurnameInputView.setText("")
        recipientsIbanInputView.setText("")
    }

    private fun showRecipient(moneyTransferToContactCheckSenderInfoMobileOutput: MoneyTransferToKolasCheckSenderInfoMobileOutput) {
        recipientsNameSurnameInputView.visibility = View.VISIBLE
        recipientsIbanInputView.visibility = View.VISIBLE
        recipientsNameSurnameInputView.setText(moneyTransferToContactCheckSenderInfoMobileOutput.customerName)
        recipientsIbanInputView.setText(moneyTransferToContactCheckSenderInfoMobileOutput.customerIban)

        // The name and IBAN come from the server response, so the fields are shown read-only.
        recipientsIbanInputView.isEnabled = false
        recipientsNameSurnameInputView.isEnabled = false
    }

    private fun getData() {
        // The plain rent type list is used only when the account check fails and isPercentRating
        // is set. Every other case uses the EFT list. The !! throws if the chosen list or
        // transferOutput is null.
        val eftRentTypeList: List<RentTypeMobileOutput> =
            if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelector)) {
                transferOutput?.eftRentTypeList!!
            } else {
                if (isPercentRating) {
                    transferOutput?.rentTypeList!!
                } else {
                    transferOutput?.eftRentTypeList!!
                }
            }
        // Mark the rent type passed in the page parameters as selected
        if (pageParameters != null && "" != pageParameters!!.rentType) {
            for (mobileOutput in eftRentTypeList) {
                if (mobileOutput.code.equals(pageParameters!!.rentType)) {
                    mobileOutput.selectedItem = true
                }
            }
        }
        paymentTypeSelector = content.findViewById(R.id.paymentTypeSelectorView)
        // If a selected item's code matches the page's rent type, it is shown and the loop stops.
        // Otherwise the last selected item seen stays on the selector.
        for (currentOutput in eftRentTypeList) {
            if (currentOutput.isSelected) {
                if (currentOutput.code.equals(pageParameters!!.rentType)) {
                    paymentTypeSelector?.setValueText(currentOutput.explanation)
                    paymentTypeSelector?.setDataObject(currentOutput)
                    break
                } else {
                    paymentTypeSelector?.setValueText(currentOutput.explanation)
                    paymentTypeSelector?.setDataObject(currentOutput)
                }
            }
        }
        rentTypePicker =
            setFocusedView(this, eftRentTypeList)
        rentTypePicker!!.RemoteActionCompatParcelizer(saveRawReferrerArray(this))
        rentTypePicker?.IconCompatParcelizer = false
        paymentTypeSelector?.setOnClickListener(saveLong(this))
    }

    /**
     * Returns null when the selector is missing or not visible, or when its data object is not a
     * RentTypeMobileOutput.
     */
    private fun selectedRentTypeValue(): String? {
        return if (paymentTypeSelector != null && paymentTypeSelector!!.visibility == (View.VISIBLE)) {
            val rentTypeMobileOutput: RentTypeMobileOutput? =
                paymentTypeSelector?.A_() as? RentTypeMobileOutput
            rentTypeMobileOutput?.itemValue
        } else {
            null
        }
    }

    /**
     * Only the branch that sets type 3 uses EFT limits, which depend on the picked date. The
     * others use the money transfer limit.
     */
    private fun updateTransactionType() {
        if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelector)) {
            amountView?.setTransactionType(9)
            updateUsableLimit()
        } else {
            if (!isPercentRating) {
                amountView?.setTransactionType(3)
                updateEftLimit()
            } else {
                amountView?.setTransactionType(0)
                updateUsableLimit()
            }
        }
    }

    private fun updateUsableLimit() {
        // Limits are applied only when the amount view reports "TL". Any other currency keeps
        // whatever limit was set before.
        if (amountView?.`MediaBrowserCompat$ItemReceiver`() == "TL") {
            amountView?.setLimitMobileOutput(transferOutput?.mtLimitOutput)
            amountView?.setUsableLimit(transferOutput?.mtLimitOutput?.usableLimit)
        }
    }

    /**
     * Both dates are parsed as dd/MM/yyyy in the stored language's locale, falling back to "tr".
     * The check is strict, so the same day counts as not after. A parse failure is logged and also
     * yields false.
     */
    private val isDatePickedAfterProcessDate: Boolean
        get() {
            val preferencesName = checkContext.read
            // With no stored name, the fixed default preference file is read.
            val preferences: SharedPreferences = if (preferencesName == null) getSharedPreferences(
                "com.solrotro.preferences",
                0
            ) else getSharedPreferences(preferencesName, 0)
            val language = preferences.getString("languagePref", null)
            val locale = Locale(if (TextUtils.isEmpty(language)) "tr" else language)
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", locale)
            try {
                val date = dateFormat.parse(transferOutput?.processDate)
                val selectDate = dateFormat.parse(datePicker?.write())
                return selectDate.after(date)
            } catch (e: ParseException) {
                GBLogger.RemoteActionCompatParcelizer("MoneyTransferToKolasEntryActivity", e.message)
            }
            return false
        }

    /**
     * On or before the process date, the view gets the date picker, today's date and the EFT
     * usable limit. A later date only sets the over-time flag and the limit output, and the usable
     * limit is left as before.
     */
    private fun updateEftLimit() {
        if (!isDatePickedAfterProcessDate) {
            amountView?.setEFTOverTime(false)
            amountView?.setLimitMobileOutput(transferOutput?.eftLimitOutput)
            amountView?.setDatePickerView(datePicker)
            amountView?.setToday(transferOutput?.processDate)
            amountView?.setUsableLimit(transferOutput?.eftLimitOutput?.usableLimit)
        } else {
            amountView?.setEFTOverTime(true)
            amountView?.setLimitMobileOutput(transferOutput?.eftLimitOutput)
        }
    }

    override fun read(tag: String) {
        super.read(tag)
        if (actionTag == tag) {
            AccountDetailNavigator(WeakReference(this))
                .launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true)
        }
    }

    private var selectedValue: String? = null

    private var paymentTypeSelector: SelectorView? = null

    private var isPercentRating = false

    private var datePicker: DatePickerView? = null

    private var accountSelector: AccountSelectorView? = null

    private var rentTypePicker: setFocusedView? = null

    private val actionTag = ""

    private var inputView: SimpleInputView? = null

    var mediaItemIndex: Int = 0

    private var pageOpener: PageOpenerView? = null

    private var cvcInput: CvcInputView? = null

    private var withIbanOutput: MoneyTransferWithIbanMobileOutput? = null

    private var expiryDateSelector: SelectorView? = null

    private var monthYearDialog: MonthYearPickerDialog? = null

    private var monthItems: ArrayList<OutputMobileData>? = null

    private var yearItems: ArrayList<OutputMobileData>? = null

    private var selectedMonthIndex: Int = 0

    private var selectedYearIndex: Int = 0

    /**
     * Runs when an account or card is picked. A null item changes nothing but still clears focus.
     * Item types that match no branch only trigger notifyInputChanged.
     */
    override fun write(view: AccountSelectorView, item: Any?, position: Int, accountInfo: Any?, errors: List<Int>) {
        if (item != null) {
            if (item is TransAccountMobileOutput) {
                amountView?.setAvBalance(item.availableBalance)
                amountView?.setCurrency(item.currency)
                clearAmountState()
                // The amount view is refreshed only when it already holds a non-zero amount.
                if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
                    amountView?.fromMediaItemList()
                }
                setFormVisible(true)
            } else {
                // Credit cards skip setFormVisible(true) here. The card fields are shown only
                // after the card security request returns, so they stay hidden if that call fails.
                val isCard = item is TransCardMobileOutput
                if (isCard) {
                    amountView?.setCurrency("TL")
                    amountView?.IconCompatParcelizer?.setVisibility(View.VISIBLE)
                    amountView?.setToday(withIbanOutput?.processDate)
                    amountView?.setDatePickerView(datePicker)
                    amountView?.setTransactionType(6)
                    // The card's available limit is used as the balance, not an account balance.
                    amountView?.setAvBalance((item as TransCardMobileOutput).cardAvailableLimit)
                    clearAmountState()

                    val cardSecurityMobileInput = MoneyTransferCardSecurityMobileInput()
                    val selectedAccount = accountSelector?.A_()
                    cardSecurityMobileInput.card = (selectedAccount as TransCardMobileOutput).itemValue
                    AccountDetailNavigator(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(cardSecurityMobileInput, saveFocusInfo(), {
                        cardSecurityOutput = it as MoneyTransferCardSecurityMobileOutput
                        setFormVisible(false)

                        val firstPos = cardSecurityOutput?.cvcSecurityCodeInfo?.securityPos1
                        val secondPos = cardSecurityOutput?.cvcSecurityCodeInfo?.securityPos2

                        // Position of the code digit that is not requested, -1 for any other pair
                        val cvcPos = if (firstPos == 1 && secondPos == 2) 3 else if (firstPos == 2 && secondPos == 3) 1 else if (firstPos == 1 && secondPos == 3) 2 else -1

                        // For example, a response with positions 1 and 3 sends 2 to the input.
                        cvcInput?.write(cvcPos)

                        // Code types other than "4CSC" and "CVC2" get an empty label. The two
                        // requested positions fill the format placeholders.
                        val cvcLabel = if (cardSecurityOutput?.cvcSecurityCodeInfo?.cvcCodeType == "4CSC") {
                            String.format(resources.getString(R.string.information_cash_advance_amex), firstPos.toString(), secondPos.toString())
                        } else if (cardSecurityOutput?.cvcSecurityCodeInfo?.cvcCodeType == "CVC2") {
                            String.format(resources.getString(R.string.information_cash_advance_cvc2_label), firstPos.toString(), secondPos.toString())
                        } else {
                            ""
                        }
                        cvcInput?.write(cvcLabel)

                        var dateWrapper = SessionManager.getInstance().onReceiveResult()
                        var months = cardSecurityOutput?.expireDateSelectionMonthList
                        // The lists are kept so the picker callback can turn the chosen indices
                        // back into display text.
                        this.monthItems = months as ArrayList<OutputMobileData>
                        var years = cardSecurityOutput?.expireDateSelectionYearList
                        this.yearItems = years as ArrayList<OutputMobileData>

                        // The picker's initial month comes from Calendar.MONTH, which counts from
                        // 0.
                        var monthY = MonthYearPickerDialog.write(cardSecurityOutput?.expireDateSelectionMonthList, cardSecurityOutput?.expireDateSelectionYearList, dateWrapper!!.get(Calendar.MONTH), resources.getString(R.string.expire_date_popup_title))
                        monthYearDialog = monthY
                        monthY.read = true
                        // This value is set only when
                        // SessionManager.`MediaBrowserCompat$CustomActionResultReceiver`() is false.
                        // Otherwise it is null.
                        monthYearDialog?.RemoteActionCompatParcelizer_3 = if (!SessionManager.`MediaBrowserCompat$CustomActionResultReceiver`()) SessionManager.getInstance().onReceiveResult() else null
                        monthYearDialog?.`MediaBrowserCompat$CustomActionResultReceiver` = {
                            month: Int,
                            year: Int ->
                            run {
                                // month and year are list indices. For example, 0 and 2 show the
                                // first month item and the third year item, joined by " / ".
                                expiryDateSelector?.setValueText(monthItems!![month].displayValue + " / " + yearItems!![year].displayName)
                                selectedMonthIndex = month
                                selectedYearIndex = year
                            }
                        }

                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                } else if (item is TransPrepaidCardMobileOutput) {
                    // Prepaid cards need no security request, so the form is switched back right
                    // away.
                    amountView?.setCurrency("TL")
                    amountView?.IconCompatParcelizer?.setVisibility(View.VISIBLE)
                    amountView?.setToday(withIbanOutput?.processDate)
                    amountView?.setDatePickerView(datePicker)
                    amountView?.setTransactionType(6)
                    clearAmountState()
                    amountView?.setAvBalance((item as TransPrepaidCardMobileOutput).usableLimit)
                    setFormVisible(true)
                } else {
                    val isOtherBankAccount = item is OtherBankTransAccountMobileOutput
                    if (isOtherBankAccount || item is OtherBankProviderMobileOutput) {
                        // A provider entry has no balance of its own, so null is passed as the
                        // balance.
                        var balance = if (isOtherBankAccount) (item as OtherBankTransAccountMobileOutput).getAvailableBalance() else null
                        amountView!!.setAvBalance(balance)
                        amountView!!.setCurrency("TL")
                        clearAmountState()
                        if (BigDecimal.ZERO.compareTo(amountView!!.onReceiveResult()) != 0) {
                            amountView!!.fromMediaItemList()
                        }
                        setFormVisible(true)
                    }
                }
            }
            notifyInputChanged()
        }
        content.clearFocus()
    }

    /**
     * Summary info is built only for own accounts. Cards, prepaid cards and other-bank sources
     * return null.
     */
    override fun q_(): SingleAccountInfo? {
        var info: SingleAccountInfo? = null
        if (accountSelector?.A_() is TransAccountMobileOutput) {
            var account = accountSelector?.A_() as TransAccountMobileOutput
            val amount = amountView?.onReceiveResult()
            val dateText = datePicker?.write()

            info = SingleAccountInfo(account, amount, dateText, false, withIbanOutput?.processDate, true)
        }
        return info
    }

    /**
     * true hides the expiry, CVC, page opener and prefilled views. false shows them and resets the
     * date text to the process date. Either way the date picker gets write(false).
     */
    private fun setFormVisible(visible: Boolean) {
        if (visible) {
            expiryDateSelector?.setVisibility(View.GONE)
            cvcInput?.setVisibility(View.GONE)
            datePicker?.write(false)
            pageOpener?.setVisibility(View.GONE)
            prefilledView?.setVisibility(View.GONE)
        } else {
            expiryDateSelector?.setVisibility(View.VISIBLE)
            cvcInput?.setVisibility(View.VISIBLE)
            pageOpener?.setVisibility(View.VISIBLE)
            datePicker?.write(false)
            datePicker?.setText(withIbanOutput?.processDate)
            prefilledView?.setVisibility(View.VISIBLE)
        }
    }

    private var moneyTransferOutput: MoneyTransferWithIbanMobileOutput? = null

    private var shouldShowError: Boolean? = null

    private var transferTypeName: String? = null

    private var moneyTransfersListItem: MoneyTransfersListHubEntryListItem? = null

    private var transactionType: Int = 0

    /**
     * Does nothing until shouldShowError has been set. Once it is set, old errors are always
     * cleared, then the selector is refreshed and data reloaded, whether or not new errors are
     * shown.
     */
    private fun updateErrorView() {
        if ((shouldShowError) != null) {
            accountSelectorView?.clearError()
            // Both errors are attached together, and only when the selector has content and the
            // flag is true. A false flag leaves the selector with no errors.
            if (!(ViewUtils.isEmpty(accountSelectorView)) && (shouldShowError) == true) {
                accountSelectorView?.showError(
                    RequiredConditionError(
                        resources
                            .getString(R.string.money_transfer_list_base_required_condition)
                    )
                )

                accountSelectorView?.showError(
                    PrepaidError(
                        resources
                            .getString(R.string.ptuxnew_non_prepaid)
                    )
                )
            }
            accountSelectorView?.refresh()
            getData()
        }
    }

    /**
     * A null session or login info yields false rather than null.
     */
    override fun isVideoGarantiActive(): Boolean? {
        return SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance()
            .loginInfo.videoGarantiActive
    }

    override fun isLimitChangeRequired(): Boolean? {
        // Logged-out sessions and users without limitChangeParam never get the limit-change route,
        // whatever the language.
        if (SessionManager.isSessionEmpty() || !SessionManager.getInstance().currentUserInfo.limitChangeParam) {
            return false
        }
        val context = this as Context
        val preferencesName = PreferenceNames.preferencesName
        // With no configured preferences name, the language is read from the
        // "com.solrotro.preferences" file instead.
        val language = (if (preferencesName == null) context.getSharedPreferences("com.solrotro.preferences", 0)
            else context.getSharedPreferences(preferencesName, 0)).getString("languagePref", null)
        // No stored language counts as Turkish
        return (if (TextUtils.isEmpty(language)) "tr" else language) == "tr"
    }

    override fun onActionClicked() {
        // The limit-change route takes precedence, and video call is only tried when it is not
        // required. Nothing happens when neither applies.
        if ((isLimitChangeRequired()) == true) {
            AccountDetailNavigator(WeakReference(this)).navigateTo(
                "cs//profile/loginandsecuritysettings/transactionlimitsettings",
                null, true
            )
        } else if (this.isVideoGarantiActive() == true) {
            // Captured for use inside the response callback below.
            var activity = this
            AccountDetailNavigator(WeakReference(this)).navigate(
                null,
                ResponseParameters(),
                { bean ->
                    val output = bean as VideoGarantiInfoMobileOutput
                    if (output.workingHour) {
                        val serviceLauncher =
                            ServiceLauncher(WeakReference(activity))
                        val logVideoCallLinkInput =
                            LogVideoCallLinkMobileInput()

                        logVideoCallLinkInput.transactionType =
                            activity.transactionType
                        // The call-link log request is only started, not awaited. The confirm
                        // screen is opened right after it.
                        serviceLauncher.navigate(
                            logVideoCallLinkInput,
                            VideoCallServiceRequest(),
                            VideoCallConstants.videoCallType,
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                        AccountDetailNavigator(WeakReference(activity)).navigateTo(
                            "cs//videocall/confirm",
                            output, false
                        )
                    } else {
                        // Outside working hours the server's message is shown instead of starting the call
                        val dialog: GTDialog = activity.showInfoDialog(
                            activity.resources.getString(R.string.video_garanti_call_popup_title),
                            output.popupMessageFromServer,
                            null
                        )
                        // When the dialog has no arguments bundle, the warning image flag is not
                        // set.
                        dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                        dialog.buttonClickListener = DialogDismissListener(dialog)
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }

    override fun getNoDataState(): NoDataState {
        // True when either MT or EFT accounts are unavailable. The EFT flag is read only when MT
        // accounts are available.
        var z = false
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // moneyTransferOutput and both flags must be loaded before this is called, because the
            // !! throws otherwise.
            val result =
                moneyTransferOutput?.hasNoAvailableMtAccount!!
            if(result == false){
                if(moneyTransferOutput?.hasNoAvailableEftAccount!!){
                    z = true
                }
            }else{
                z = true
            }
            return NoDataState(z, R.string.money_transfer_no_data_msg, R.drawable.no_data_accounts, true)
        } else {
            val result =
                moneyTransferOutput?.hasNoAvailableMtAccount!!
            if(result == false){
                if(moneyTransferOutput?.hasNoAvailableEftAccount!!){
                    z = true
                }
            }else{
                z = true
            }
            // Retail users get a browsable state with an open-new-account button. Corporate users
            // get neither, matching getNoDataAction.
            var noDataState = NoDataState(
                z,
                getString(R.string.account_opening_no_data_msg),
                R.drawable.no_data_accounts,
                true
            )
            noDataState.isBrowsable = true
            noDataState.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
            return noDataState
        }
    }

    /**
     * Null for corporate users, so their no-data state has no click action.
     */
    override fun getNoDataAction(): View.OnClickListener? {
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            return NoDataClickListener(this)
        } else {
            return null
        }
    }

    override fun getPageTitle(): String {
        // Opening from a list item overrides any transfer type title.
        if (moneyTransfersListItem != null){
            return resources.getString(R.string.ptux_page_name_last_money_transfers)
        }
        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_cep_telefonu)
        }

        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_tckn)
        }

        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_eposta)
        }

        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_vkn)
        }

        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_pasaport)
        }

        else{
            return resources.getString(R.string.kolas_mt_page_title)
        } }

    private var senderAccSelector: AccountSelectorView? = null

    private var securityCodeInputView: CvcInputView? = null

    private var selectedExpireMonthIndex: Int = 0

    private var selectedExpireYearIndex: Int = 0

    private var pageInitParameters: MoneyTransferToKolasEntryPageInitializationParameters? = null

    // Attaches validators to the input views and, when the form is valid, sends the confirm request.
    override fun getMediaId() {
        super.getMediaId()
        phoneInputView?.let {
            phoneInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.err_phone_num_empty)))
            phoneInputView.RemoteActionCompatParcelizer(AdjustThirdPartySharing(this))
        }
        emailInputView.setMaxLength(50)
        emailInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.please_enter)))
        emailInputView.RemoteActionCompatParcelizer(checkActivityHandler(resources.getString(R.string.err_not_valid_e_mail_address), 0.toByte()))
        emailInputView.RemoteActionCompatParcelizer(savePreinstallReferrer(resources.getString(R.string.err_kep_define_e_mail_address)))

        // This limit of 11 matches the length passed to sign, so the field cannot exceed the
        // expected length.
        identityNumberInputView.setMaxLength(11)
        identityNumberInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.please_enter)))
        identityNumberInputView.RemoteActionCompatParcelizer(sign(11, resources.getString(R.string.kolas_mt_tckn_lenght_err)))
        identityNumberInputView.RemoteActionCompatParcelizer(getFailureResponseData(resources.getString(R.string.eft_receiver_tckn_err)))

        passportInputView.setMaxLength(10)
        passportInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.please_enter)))
        // The "7" and "10" in the message must stay in step with the bounds given to
        // getPurchaseToken below.
        val passportErr = resources.getString(R.string.min_maxLength_validator_err_msg, "7", "10")
        val passportNumberValidator = getPurchaseToken(7, 10, passportErr)
        passportInputView.RemoteActionCompatParcelizer(passportNumberValidator)

        // This limit of 10 matches the length passed to sign for the tax number.
        taxNoInputView.setMaxLength(10)
        taxNoInputView.RemoteActionCompatParcelizer(Validator(resources.getString(R.string.please_enter)))
        taxNoInputView.RemoteActionCompatParcelizer(sign(10, resources.getString(R.string.kolas_mt_VKN_lenght_err)))
        taxNoInputView.RemoteActionCompatParcelizer(EventResponseData(resources.getString(R.string.eft_receiver_taxno_err)))

        if (X_()) {
            // This check picks between two request types, each sent to its own confirm endpoint.
            if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(senderAccSelector)) {
                val input = MoneyTransferOtherBankConfirmMobileInput().also {
                    it.setFromKolas(true)
                    // A null name falls back to the "com.solrotro.preferences" file. A missing
                    // badge key reads as false.
                    val prefsName = checkContext.read
                    it.setBadgeWithAnimationOrNot((if (prefsName == null)
                        applicationContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                    else
                        applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE))
                            .getBoolean("BADGE_SHOWING_STATE_KEY", false))
                    // When the selection is neither type, the request carries no sender fields.
                    if (senderAccSelector?.A_() is OtherBankTransAccountMobileOutput) {
                        it.setOtherBankAccount((senderAccSelector!!.A_() as OtherBankTransAccountMobileOutput).itemValue)
                    } else if (senderAccSelector?.A_() is OtherBankProviderMobileOutput) {
                        it.setOtherBankProvider((senderAccSelector!!.A_() as OtherBankProviderMobileOutput).providerCode)
                        it.setOtherBankProviderCommercialName((senderAccSelector!!.A_() as OtherBankProviderMobileOutput).commercialNameText)
                    }

                    // The IBAN and receiver name are sent as empty strings rather than left unset.
                    it.setIban("")
                    it.setReceiverNameSurname("")
                    // When both fields are visible, the identity number wins. When neither is
                    // visible, taxOrTckn is left unset.
                    if (identityNumberInputView.getVisibility() == View.VISIBLE) {
                        it.setTaxOrTckn(identityNumberInputView.write())
                    } else if (taxNoInputView.visibility == View.VISIBLE) {
                        it.setTaxOrTckn(taxNoInputView.write())
                    }
                }
                input.setProcessDate(dateInputView?.write())

                input.setAmount(amountView?.onReceiveResult())

                // An empty description is still sent, and only null is skipped.
                if (descriptionInputView?.write() != null) {
                    input.setExplanation(descriptionInputView?.write())
                }
                input.setRentType(setSessionToken2Bundle())
                // The other-bank request always sends false here, whatever eftDisabled says.
                input.setHasProcessEFT(false)

                // The stored flag is read back from the input so it always matches what is sent.
                SessionStore.put("MONEY_TRANSFER_IBAN_FLAG", input.getHasProcessEFT())

                val pageInitParameters = OtherBankMoneyTransferPageInitParameters().also {
                    // A null or unrecognised transferType falls through to the generic Kolas
                    // title.
                    it.setPageTitleResourceId(when {
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString() -> R.string.activity_title_kolas_phone_mt
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString() -> R.string.activity_title_kolas_tckn_mt
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString() -> R.string.activity_title_kolas_email_mt
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString() -> R.string.activity_title_kolas_vkn_mt
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString() -> R.string.activity_title_kolas_passport_mt
                        else -> R.string.kolas_mt_page_title
                    })
                }
                // The activity is held through a WeakReference, so the pending call does not keep
                // it from being collected.
                AccountDetailNavigator(WeakReference(this@MoneyTransferToKolasEntryActivity))
                        .IconCompatParcelizer("cs//mntr/new/moneytransfertootherbankconfirm",
                        null,
                        input,
                        null,
                        pageInitParameters,
                        null,
                        true)
            } else {
                val input = MoneyTransferWithIbanConfirmMobileInput().also {
                    it.fromKolas = true
                    val prefsName = checkContext.read
                    it.badgeWithAnimationOrNot = (if (prefsName == null)
                        applicationContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                    else
                        applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE))
                            .getBoolean("BADGE_SHOWING_STATE_KEY", false)
                    // A null selection leaves every debit field unset, and the request is still
                    // sent.
                    if (senderAccSelector!!.A_() != null) {
                        if (senderAccSelector!!.A_() is TransAccountMobileOutput) {
                            it.debitAccount = (senderAccSelector!!.A_() as TransAccountMobileOutput).itemValue
                        } else if (senderAccSelector!!.A_() is TransCardMobileOutput) {
                            it.debitCreditCard = (senderAccSelector!!.A_() as TransCardMobileOutput).itemValue
                            // The CVC field holds the three security code parts joined by "-"
                            val securityCodes = securityCodeInputView?.write()
                                    ?.split(Regex("-"))
                                    ?.dropLastWhile { code -> code.isEmpty() }
                                    ?.toTypedArray()
                            // The CVC text must split on "-" into at least three parts, e.g.
                            // "12-34-56" gives "12", "34" and "56". Only trailing empty pieces are
                            // dropped, so "12--56" keeps an empty middle part and "12-34-" yields
                            // just two, which fails the index [2].
                            it.guvenlikKodu1 = securityCodes!![0]
                            it.guvenlikKodu2 = securityCodes[1]
                            it.guvenlikKodu3 = securityCodes[2]
                            // A card selection requires cardSecurityOutput to be loaded already.
                            // Both indexes start at 0, so an untouched picker sends the first
                            // month and year in each list.
                            it.krediKartSktAy = cardSecurityOutput!!.expireDateSelectionMonthList[selectedExpireMonthIndex].displayValue
                            it.krediKartSktYil = cardSecurityOutput!!.expireDateSelectionYearList[selectedExpireYearIndex].displayValue
                        } else if (senderAccSelector!!.A_() is TransPrepaidCardMobileOutput) {
                            it.debitPrepaidCard = (senderAccSelector!!.A_() as TransPrepaidCardMobileOutput).itemValue
                        }
                    }

                    it.iban = ""
                    it.receiverNameSurname = ""
                    if (identityNumberInputView.getVisibility() == View.VISIBLE) {
                        it.taxOrTckn = identityNumberInputView.write()
                    } else if (taxNoInputView.visibility == View.VISIBLE) {
                        it.taxOrTckn = taxNoInputView.write()
                    }
                }
                input.processDate = dateInputView?.write()
                input.amount = amountView?.onReceiveResult()
                if (descriptionInputView?.write() != null) {
                    input.explanation = descriptionInputView?.write()
                }
                input.rentType = setSessionToken2Bundle()

                // Only this branch lets eftDisabled decide the flag.
                input.hasProcessEFT = !eftDisabled

                // These stay empty for a prepaid card or a null selection, so the commission call
                // then gets empty strings.
                var debitCurrency = ""
                var sourceAccount = ""
                if (senderAccSelector!!.A_() != null) {
                    if (senderAccSelector!!.A_() is TransAccountMobileOutput) {
                        sourceAccount = (senderAccSelector!!.A_() as TransAccountMobileOutput).itemValue
                        debitCurrency = (senderAccSelector!!.A_() as TransAccountMobileOutput).currency
                    } else if (senderAccSelector!!.A_() is TransCardMobileOutput) {
                        sourceAccount = (senderAccSelector!!.A_() as TransCardMobileOutput).itemValue
                        // Cards are always priced in "TL", whatever the card's own data holds.
                        debitCurrency = "TL"
                    }
                }

                SessionStore.put("MONEY_TRANSFER_IBAN_FLAG", input.hasProcessEFT)

                val parameters = KolasMoneyTransferPageInitParameters().also {
                    it.setTransferType(transferType)
                }
                val commissionArgs = CommissionArgsOutput()
                commissionArgs.setFirstAccountCurrency(debitCurrency)
                commissionArgs.setFirstAccountItemValue(sourceAccount)
                // The amount is read again and should equal input.amount set above.
                commissionArgs.setTransAmount(amountView?.onReceiveResult())
                commissionArgs.setTransCreditAmount(getIconBitmap)

                // Unlike the other-bank branch, this call names a commission endpoint and passes
                // the commission arguments built above.
                AccountDetailNavigator(WeakReference(this))
                        .IconCompatParcelizer(
                        "cs//mntr/kolas/confirm",
                        "cs//mntr/kolas/commission",
                        input,
                        null,
                        parameters,
                        commissionArgs,
                        true)
            }
        }
    }

	private var rentTypeView: SelectorView? = null

	private var selectedRentType: String? = null

	private var presenter: setFocusedView? = null

	private var contentLayout: ViewGroup? = null

	private val pageName: String = "cs/mntr/sndtpham/kolas_01"

	private var isHavaleTransfer = false

	private var datePickerDialog: MonthYearPickerDialog? = null

	private fun onOptionsItemSelectedCurrent() {
		onOptionsItemSelected(getCurrentPosition())
	}

	override fun H_(): List<`R$dimen`> {
		val initialData: BigDecimal? = amountView?.onReceiveResult()
		// Kotlin's !! throws if amountView is null or returns no amount, so this list can only be
		// built once an amount exists. toPlainString avoids exponent form, e.g. 1E+3 is sent as
		// "1000".
		val amountStr = initialData!!.toPlainString()
		// The typology value follows isHavaleTransfer, so it must be set before this runs.
		val transferAsStr = if (isHavaleTransfer) "HAVALE" else "EFT"

		val builder = o.R.RemoteActionCompatParcelizer(0.toByte())
		builder.RemoteActionCompatParcelizer = Value.Custom.LIST_1.getName()
		val r1 = o.R(
			builder.write(
				Value.Custom.AMOUNT.getName(),
				amountStr
			),
			0.toByte()
		)

		val builderEvent = o.R.RemoteActionCompatParcelizer(0.toByte())
		builderEvent.RemoteActionCompatParcelizer = "&&events"
		val r2 = o.R(
			builderEvent.write(
				Value.Event.PAYMENT_AMOUNT.getName(),
				amountStr
			),
			0.toByte()
		)

		val builderEvar = o.R.RemoteActionCompatParcelizer(0.toByte())
		builderEvar.RemoteActionCompatParcelizer = Value.Evar.TYPOLOGY.getName()
		builderEvar.`MediaBrowserCompat$ItemReceiver` = transferAsStr
		val r3 = o.R(builderEvar, 0.toByte())

		val dimen = `R$dimen`("cs//mntr/kolas/ok")
		// Each entry gets the group's IconCompatParcelizer prefixed to its own
		// RemoteActionCompatParcelizer, then is added in a fixed order: r1, r2, r3 and,
		// optionally, r4.
		r1.onReceiveResult = dimen.IconCompatParcelizer + r1.RemoteActionCompatParcelizer
		dimen.RemoteActionCompatParcelizer.add(r1)
		r2.onReceiveResult = dimen.IconCompatParcelizer + r2.RemoteActionCompatParcelizer
		dimen.RemoteActionCompatParcelizer.add(r2)
		r3.onReceiveResult = dimen.IconCompatParcelizer + r3.RemoteActionCompatParcelizer
		dimen.RemoteActionCompatParcelizer.add(r3)

		// The currency entry is added only when an account is selected. The cast throws if the
		// selection is not a TransAccountMobileOutput.
		accountSelectorView?.let { selectorView ->
			if (selectorView.A_() != null) {
				val builderCurrency = o.R.RemoteActionCompatParcelizer(0.toByte())
				builderCurrency.RemoteActionCompatParcelizer = Value.Evar.CURRENCY_TYPE.getName()
				builderCurrency.`MediaBrowserCompat$ItemReceiver` =
					(selectorView.A_() as TransAccountMobileOutput).currency
				val r4 = o.R(builderCurrency, 0.toByte())
				r4.onReceiveResult =
					dimen.IconCompatParcelizer + r4.RemoteActionCompatParcelizer
				dimen.RemoteActionCompatParcelizer.add(r4)
			}
		}

		return listOf(dimen)
	}

	public override fun onDestroy() {
		// Runs before super.onDestroy so it happens while the activity is still alive.
		ActivityTracker.INSTANCE.setActive(this, false)
		super.onDestroy()
	}

	private fun refreshFocusedView() {
		// A stopped activity skips the presenter refresh.
		if (getMediaUri != ActivityStatus.STOPPED) {
			presenter?.read()
		}
	}

	private fun onEmailChanged(value: Boolean) {
		// Only a false value does anything. The check service is called only when
		// emailInputView.fromMediaItemList() passes and the email is non-empty. Every path that
		// acts calls refreshFormState first.
		if (!value) {
			if (emailInputView.fromMediaItemList()) {
				val bean = MoneyTransferToKolasCheckEmailMobileInput()
				if (!emailInputView.write().isNullOrEmpty()) {
					refreshFormState()
					bean.setEmail(emailInputView.write())
					AccountDetailNavigator(WeakReference(this)).launch(bean, getServerPackage(), { onEmailValidated(it) }, setPreinstallPayloadReadStatus(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
				} else {
					refreshFormState()
				}
			} else {
				refreshFormState()
			}
		}
	}

	private fun onEmailValidated(initialData: BaseOutputBean?) {
		// A null or differently typed output makes this cast throw, so the callback must only be
		// given sender-info output.
		eftFlag = (initialData as MoneyTransferToKolasCheckSenderInfoMobileOutput).getEftFlag()
		applySenderInfo(initialData)

		// When this check on accountSelectorView passes, updateTransferType(true) runs whatever
		// the EFT flag says. Otherwise a false EFT flag forces havale.
		if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelectorView)) {
			updateTransferType(true)
		} else {
			if (!initialData.getEftFlag()) {
				// The flag is set before applyHavaleTransfer so that step sees the havale state.
				isHavaleTransfer = true
				amountView?.setTransactionType(0)
				applyHavaleTransfer()
			} else {
				updateTransferType(false)
			}
		}

		refreshTransferTypeViews()
		// compareTo ignores scale, so an amount of 0.00 counts as zero and skips the refresh. 0.01
		// does not. The !! throws if amountView or its amount is null.
		if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
			amountView?.fromMediaItemList()
		}
		refreshSenderViews()
		datePickerView?.fromMediaItemList()
		datePickerView?.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`?.write()
	}

	private fun onRentTypeSelected(bean: Any?) {
		(bean as? RentTypeMobileOutput)?.let {
			getToken()
			rentTypeView?.setDataObject(it)
			rentTypeView?.setValueText(it.explanation)
		}
	}

	private fun clearPhoneInput() {
		phoneInputView.setText("")
		refreshFormState()
	}

	private fun clearIdentityInput() {
		identityNumberInputView.setText("")
		refreshFormState()
	}

	private fun clearTaxNoInput() {
		taxNoInputView.setText("")
		refreshFormState()
	}

	private fun requestProcessingFees() {
		val bean = MoneyTransferProcessingFeeMobileInput().apply {
			// The fee request code follows isHavaleTransfer: "HH" for havale, "EH" otherwise.
			transferType = if ( isHavaleTransfer ) "HH" else "EH"
			rentType = getRentTypeCode()
		}
		AccountDetailNavigator(WeakReference(this)).launch(bean, addOnScrollListener(), { input ->
				val output = input as MoneyTransferProcessingFeeMobileOutput
				// The output is kept on the activity before the fee list opens.
				processingFeeOutput = output
				val listContainer = BaseRecyclerViewAdapter.ListContainerModel(
					false,
					null,
					output.processingFees,
					null
				)
				val args = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
					getHeaderFieldDate(),
					listContainer
				)
				AccountDetailNavigator(WeakReference(this)).read(
					"cs//moneytransfer/moneytransfers/processingfee",
					args
				)
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
	}

	private fun openDatePicker() {
		getToken()
		// Nothing is shown while datePickerDialog is null.
		datePickerDialog?.show(describeContents(), "cashAdvanceDatePickerPopup")
	}

	private fun onToggleChanged(isChecked: Boolean) {
		// Unchecking resets the contact selection. Checking only re-enables the phone picker.
		if (!isChecked) {
			resetContactSelection()
		} else {
			phoneInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
		}
	}

	private fun clearPassportInput() {
		passportInputView.setText("")
		refreshFormState()
	}

	private fun onSenderInfoLoaded(input: BaseOutputBean?) {
		// These steps match onEmailValidated one for one; keep the two in step when changing
		// either.
		val senderInfo = input as MoneyTransferToKolasCheckSenderInfoMobileOutput

		eftFlag = senderInfo.getEftFlag()
		applySenderInfo(senderInfo)

		if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelectorView)) {
			updateTransferType(true)
		} else {
			if (!senderInfo.getEftFlag()) {
				isHavaleTransfer = true
				amountView?.setTransactionType(0)
				applyHavaleTransfer()
			} else {
				updateTransferType(false)
			}
		}

		refreshTransferTypeViews()
		if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
			amountView?.fromMediaItemList()
		}
		refreshSenderViews()
		datePickerView?.fromMediaItemList()
		datePickerView?.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`?.write()
	}

	private fun dismissDialog(it: GTDialog) {
		it.dismiss()
	}

	private fun showExpireDateHelp() {
		GTDialog.write(
			resources.getString(R.string.explanation),
			resources.getString(R.string.information_cash_advance_expire_date_message),
			GTDialog.GTDialogContentType.TYPE_OK,
			GTDialog.GTDialogType.DEFAULT
		).show(describeContents(), "EXPIRE_DATE_HELP_DIALOG")
	}

	private fun clearEmailInput() {
		emailInputView.setText("")
		refreshFormState()
	}

	// Intentionally empty callback.
	private fun noOp() {}

	override fun I_(): Int {
		return 0
	}

}
