package com.solrotro.cepsubesi.activity.moneytransfer

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferToKolasEntryPageInitializationParameters
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.AmountView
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
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.fragments.transhub.MoneyTransferToKolasTrasferTypeEnum
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryListItem
import com.solrotro.pfm.output.moneytransfers.retail.MoneyTransferWithIbanMobileOutput
import java.math.BigDecimal
import java.util.Locale
import o.AdjustEventSuccess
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
import o.performStop
import o.removeDeeplink
import o.removeGdprForgetMe
import o.savePreinstallReferrer
import o.sign

/**
 * Entry screen for this transfer; sessionTransferType selects which one recipient identifier field
 * (phone, ID number, email, tax number or passport) is shown and validated.
 */
public class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(), onFragmentStarted,
    MoneyTransferAmountView.write, MoneyTransferAmountView.RemoteActionCompatParcelizer {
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

    private var pageParameters: MoneyTransferToKolasEntryPageInitializationParameters? = null

    private var isPercentMode: Boolean = false

    private val transferTypeTag: String?

    // listeners and validators
    private val phoneFocusListener: View.OnFocusChangeListener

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

    // date widget
    private var datePickerView: DatePickerView? = null

    // amount widget
    private var amountView: MoneyTransferAmountView? = null

    // input views
    private var recipientSelector: SelectorView? = null

    private lateinit var recipientsIbanInputView: SimpleInputView

    private lateinit var recipientsNameSurnameInputView: SimpleInputView

    //addition input views
    lateinit var phoneInputView: ContactPickerView

    private lateinit var emailInputView: SimpleInputView

    private lateinit var taxNoInputView: TaxNoInputView

    private lateinit var passportInputView: SimpleInputView

    private lateinit var identityNumberInputView: TCKNInputView

    private var processingFeeView: PageOpenerView? = null

    private var descriptionInputView: DescriptionMessageInputView? = null

    private var cvcInputView: CvcInputView? = null

    private var dateSelectorView: SelectorView? = null

    private var cardExpiryView: PrefilledSimpleView? = null

    /**
     * OVERRIDES
     */
    /**
     * Inflates the content view, sets up the input widgets and applies the validators
     * for the selected recipient type.
     */
    override fun isPlayable(): View {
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
                if (performStop.`MediaBrowserCompat$CustomActionResultReceiver`()) null else performStop.write().onReceiveResult(),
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
        amountView?.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.money_transfer_empty_err)))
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
        senderAccountSelector = if (performStop.write().`MediaBrowserCompat$CustomActionResultReceiver`.isKolasTransferFromOtherBankAccountActive()) {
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
                identityNumberInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.please_enter)))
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
                emailInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.please_enter)))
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
                taxNoInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.please_enter)))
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
                passportInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.please_enter)))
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

}
