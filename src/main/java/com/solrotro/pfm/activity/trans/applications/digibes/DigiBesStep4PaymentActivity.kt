/*
 * Runs the payment step of a private pension application. It fills a form from stored service
 * output, keeps the amount field's recommended value and limits in step with the chosen currency
 * and payment frequency, and turns the selections into a confirm request. applySavedData must
 * store both outputs, and createContentView must bind the views, before onLayoutReady runs,
 * because all three dereference them with !!. Results of other pages come back through
 * onActivityResult, which reads them from SessionStore and applies them to the matching selector.
 * Account changes arrive through onEvent, and onSubmit reads every control into a
 * PrivatePensionApplicationConfirmMobileInput.
 */
package com.solrotro.pfm.activity.trans.applications.digibes

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import android.support.v4.app.FragmentActivity

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.CheckBoxErrorView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.enums.DigiBes.PlanType
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.applications.digibes.DigiBesStep4PaymentMobileOutput
import com.solrotro.pfm.output.applications.digibes.containers.DigiBesTitleOutput
import com.solrotro.pfm.output.applications.privatepension.containers.RecommendedAmountOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput
import com.solrotro.pfm.output.profile.AddressEntryOutput
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale

import app.core.AccountDetailNavigator
import app.core.AccountInfoProvider
import app.core.ActivityHelper
import app.core.AddressEntryBinding
import app.core.CardSelectionKeys
import app.core.DigiBesPlanHolder
import app.core.IntValued
import app.core.NumberFormatter
import app.core.PreferenceStore2
import app.core.SessionManager
import app.core.SessionStore
import app.core.Validator
import app.core.ValueRangeValidator

/**
 * Payment form activity; also acts as the AccountInfoProvider, so account selections reach
 * onEvent.
 */
class DigiBesStep4PaymentActivity : BaseTransactionActivity(), AccountInfoProvider {
    private var addressSelector: SelectorView? = null
    private var bonusCampaignLabel: PrefilledSimpleView? = null
    private var bonusCheckBox: CheckBoxErrorView? = null
    private var contentView: ViewGroup? = null
    private var currencyExplanationLabel: PrefilledSimpleView? = null
    private var currencySelector: SelectorView? = null
    private var emailSelector: SelectorView? = null
    private var accountSelector: AccountSelectorView? = null
    private var monthlyAmount: AmountView? = null
    /**
     * Service output behind the whole form. onActivityResult replaces its addressList and
     * emailList, so the selector setup methods that run afterwards read the new lists.
     */
    private var output: DigiBesStep4PaymentMobileOutput? = null
    private var paymentFrequencySelector: SelectorView? = null
    private var phoneSelector: SelectorView? = null
    private var startingDatePicker: DatePickerView? = null
    /**
     * Source of getCustomTitle; while it is null the title is an empty string.
     */
    private var titleOutput: DigiBesTitleOutput? = null

    /**
     * Any plan type other than DIGIBES_STANDARD, including an unset one, gets the advantageous
     * page name.
     */
    val pageName: String
        get() = if (DigiBesPlanHolder.planType == PlanType.DIGIBES_STANDARD) {
            getString(R.string.page_name_digibes_small_saver_payment)
        } else {
            getString(R.string.page_name_advantageous_digibes_payment)
        }

    override fun getHowToType(): IntValued =
        HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION

    override fun getCustomTitle(): String =
        this.titleOutput?.title.orEmpty()

    /**
     * Both casts are unchecked. A null or a bean of another type makes the cast throw, so callers
     * must pass the payment output first and the title output second.
     */
    override fun applySavedData(
        paymentBean: BaseOutputBean?,
        titleBean: BaseOutputBean?
    ) {
        this.output = paymentBean as DigiBesStep4PaymentMobileOutput
        this.titleOutput = titleBean as DigiBesTitleOutput
    }

    /**
     * The layout is inflated into a fresh LinearLayout, which becomes the content view. Each
     * findViewById result is cast straight to its widget type, so a missing or differently typed
     * id throws here.
     */
    override fun createContentView(): View {
        this.contentView = LinearLayout(this)
        View.inflate(this@DigiBesStep4PaymentActivity, R.layout.activity_digi_bes_step4_payment, this.contentView)
        val viewGroup = this.contentView!!
        this.bonusCampaignLabel = viewGroup.findViewById<View>(R.id.prefilledLabelBonusCampaign) as PrefilledSimpleView
        this.accountSelector = viewGroup.findViewById<View>(R.id.accountSelectorView) as AccountSelectorView
        this.bonusCheckBox = viewGroup.findViewById<View>(R.id.bonusCheckBox) as CheckBoxErrorView
        this.currencySelector = viewGroup.findViewById<View>(R.id.currencyType) as SelectorView
        this.currencyExplanationLabel = viewGroup.findViewById<View>(R.id.prefilledLabelCurrencyExplanation) as PrefilledSimpleView
        this.monthlyAmount = viewGroup.findViewById<View>(R.id.monthlyAmount) as AmountView
        this.paymentFrequencySelector = viewGroup.findViewById<View>(R.id.paymentFrequencySelectorView) as SelectorView
        this.startingDatePicker = viewGroup.findViewById<View>(R.id.startingDatePickerView) as DatePickerView
        this.phoneSelector = viewGroup.findViewById<View>(R.id.phoneSelectorView) as SelectorView
        this.emailSelector = viewGroup.findViewById<View>(R.id.emailSelectorView) as SelectorView
        this.addressSelector = viewGroup.findViewById<View>(R.id.addressSelectorView) as SelectorView
        return this.contentView!!
    }

    /**
     * Fills every control from output. updateBonusCampaignVisibility runs first, before any
     * account is set, so the label starts from the "nothing selected" case.
     */
    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        updateBonusCampaignVisibility()
        val accountSelectorView = this.accountSelector
        // The selectable accounts and cards come only from the stored output's container.
        accountSelectorView!!.setAccountCardContainer(output!!.accountCardContainer, null)
        accountSelectorView.setLabelText(getString(R.string.payment_tool_header))
        accountSelectorView.visibility = View.VISIBLE
        accountSelectorView.setIsValidatableComponent(true)
        val frequencySelector = this.paymentFrequencySelector
        // selectedPeriod, which the amount code below uses, reads this selector's dataObject, so
        // the period list is attached before any amount is computed.
        frequencySelector!!.setDataSource(output!!.periodList)
        ActivityHelper.setupSelector(this@DigiBesStep4PaymentActivity, frequencySelector, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.value, BaseRecyclerViewAdapter.ListContainerModel(false, "", output!!.periodList, ""), "cs//appl/privatepension/payment/period")
        frequencySelector.visibility = View.VISIBLE
        frequencySelector.setIsValidatableComponent(true)
        frequencySelector.setLabelText(resources.getString(R.string.payment_time_header))
        // Currency has three cases. More than one code shows the selector. Exactly one code hides
        // it but still sets the amount from that code. A null or empty list hides it and leaves
        // the amount without a recommended value.
        if (output!!.currCodeList != null && output!!.currCodeList!!.size > 1) {
            val currencySelectorView = this.currencySelector
            currencySelectorView!!.setDataSource(output!!.currCodeList)
            ActivityHelper.setupSelector(this@DigiBesStep4PaymentActivity, currencySelectorView, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.value, BaseRecyclerViewAdapter.ListContainerModel(false, "", output!!.currCodeList, ""), "cs//appl/privatepension/payment/currency")
            val selectedData = output!!.currCodeList!![currencySelectorView.selectedIndex]
            monthlyAmount!!.setCurrency(selectedData.displayName)
            val amountView = this.monthlyAmount
            val paymentOutput = output!!
            // The recommended amount for the chosen currency and period is filled in. Its limits
            // are attached without validating, so no error shows when the page opens.
            applyRecommendedAmount(amountView, paymentOutput.getRecommendedAmountOutputForCurrency(selectedData.displayName, selectedPeriod), selectedPeriod)
            // The explanation label only shows for currencies whose display name is not "TL".
            if (selectedData.displayName == "TL") {
                currencyExplanationLabel!!.visibility = View.GONE
            } else {
                currencyExplanationLabel!!.visibility = View.VISIBLE
            }
            currencySelectorView.visibility = View.VISIBLE
            currencySelectorView.setIsValidatableComponent(true)
        } else {
            currencySelector!!.visibility = View.GONE
            currencyExplanationLabel!!.visibility = View.GONE
            if (output!!.currCodeList != null && output!!.currCodeList!!.size == 1) {
                val selectedData: ComboOutputData = output!!.currCodeList!![0]
                monthlyAmount!!.setCurrency(selectedData.displayName)
                val amountView = this.monthlyAmount
                val paymentOutput = output!!
                applyRecommendedAmount(amountView, paymentOutput.getRecommendedAmountOutputForCurrency(selectedData.displayName, selectedPeriod), selectedPeriod)
            }
        }
        // Whatever branch ran, the amount field ends up validatable, with no fractional part,
        // disabled and visible.
        monthlyAmount!!.setIsValidatableComponent(true)
        monthlyAmount!!.setDoublePartEnabilty(false)
        monthlyAmount!!.setDisabled(true)
        monthlyAmount!!.visibility = View.VISIBLE
        val preferencesName = PreferenceStore2.customPreferenceName
        // The preferences file is the custom name or, when that is null, the fixed default, opened
        // in mode 0 (private). A missing or empty languagePref falls back to the "tr" locale for
        // the date picker.
        val language = getSharedPreferences(preferencesName ?: "com.solrotro.preferences", 0).getString("languagePref", null)
        startingDatePicker!!.initDialog(this@DigiBesStep4PaymentActivity, SessionManager.getInstance().getCalendar(),
                Locale(if (TextUtils.isEmpty(language)) "tr" else language))
        // Any calendar day may be picked, and the latest allowed date is the output's maxDate.
        startingDatePicker!!.setCheckWorkingDay(false)
        this.startingDatePicker!!.setText(output!!.firstPaymentDate)
        this.startingDatePicker!!.setMaxDate(output!!.maxDate)
        this.startingDatePicker!!.visibility = View.VISIBLE
        this.startingDatePicker!!.setLabelText(resources.getString(R.string.first_payment_date))
        // Only the label depends on hasGSMListed; the phone list itself is always telephoneList.
        if (output!!.hasGSMListed) {
            this.phoneSelector!!.setLabelText(getString(R.string.pension_mobile_phone_header))
        } else {
            this.phoneSelector!!.setLabelText(getString(R.string.pension_phone_header))
        }
        this.phoneSelector!!.setDataSource(output!!.telephoneList)
        ActivityHelper.populateSelector(this@DigiBesStep4PaymentActivity, this.phoneSelector, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.value, BaseRecyclerViewAdapter.ListContainerModel(false, "", output!!.telephoneList, ""), "cs//appl/privatepension/payment/phone")
        this.phoneSelector!!.visibility = View.VISIBLE
        this.phoneSelector!!.setIsValidatableComponent(true)
        // Email and address come last, through methods that onActivityResult also calls when their
        // lists change.
        setupEmailSelector()
        setupAddressSelector()
    }

    /**
     * Re-evaluated whenever the account selection changes, because isBonusCampaignApplicable reads
     * accountSelector's dataObject.
     */
    private fun updateBonusCampaignVisibility() {
        if (isBonusCampaignApplicable) {
            bonusCampaignLabel!!.visibility = View.VISIBLE
            bonusCampaignLabel!!.setValueText(campaignText)
            return
        }
        bonusCampaignLabel!!.visibility = View.GONE
    }

    // Shown for bonus card holders, when nothing is selected yet, or when an account is selected
    private val isBonusCampaignApplicable: Boolean
        get() = output!!.hasBonusCard || accountSelector!!.dataObject == null || accountSelector!!.dataObject is TransAccountMobileOutput

    /**
     * Bonus card holders see the fixed bonus campaign text; everyone else sees the output's
     * kkCampaignText, which may be null.
     */
    private val campaignText: String?
        get() = if (output!!.hasBonusCard) {
            getString(R.string.bonus_campaign)
        } else {
            output!!.kkCampaignText
        }

    /**
     * reset clears earlier state, so a second call after a new email was added rebuilds the
     * selector cleanly. With no emails at all, a tap opens the no-email dialog instead of a list.
     */
    private fun setupEmailSelector() {
        this.emailSelector!!.reset()
        if (output!!.emailList != null && output!!.emailList!!.size > 0) {
            this.emailSelector!!.setDataSource(output!!.emailList)
            ActivityHelper.setupSelector(
                    this@DigiBesStep4PaymentActivity, this.emailSelector, null,
                    CustomSelectionTypeEnum.
                    CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.value,
                    BaseRecyclerViewAdapter.ListContainerModel(false, "", output!!.
                    emailList, ""), "cs//appl/privatepension/payment/email")
        } else {
            this.emailSelector!!.setOnClickListener { showNoEmailDialog(this@DigiBesStep4PaymentActivity) }
        }
        this.emailSelector!!.visibility = View.VISIBLE
        this.emailSelector!!.setIsValidatableComponent(true)
    }

    /**
     * Same pattern as setupEmailSelector, using the customer-address selection type, with the
     * no-address dialog shown when the list is null or empty.
     */
    private fun setupAddressSelector() {
        this.addressSelector!!.reset()
        if (output!!.addressList != null && output!!.addressList!!.size > 0) {
            this.addressSelector!!.setDataSource(output!!.addressList)
            ActivityHelper.setupSelector(
                    this@DigiBesStep4PaymentActivity,
                    this.addressSelector, null, CustomSelectionTypeEnum.
                    CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.value,
                    BaseRecyclerViewAdapter.ListContainerModel(false, "",
                            output!!.addressList, ""), "cs//appl/privatepension/payment/address")
        } else {
            this.addressSelector!!.setOnClickListener { showNoAddressDialog(this@DigiBesStep4PaymentActivity) }
        }
        this.addressSelector!!.visibility = View.VISIBLE
        this.addressSelector!!.setIsValidatableComponent(true)
    }

    /**
     * Only RESULT_OK results are handled. Codes 96 and 95 refresh the address and email lists.
     * Code 99 is ignored here. Any other code is read as a custom-selection result from
     * SessionStore.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 96) {
                // A new address was defined
                val addressOutput = SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG")
                // The whole address list is replaced with the new page's list, then the selector
                // is rebuilt from it.
                output!!.addressList = (addressOutput as InstantNewAddressMobileOutput).addressList
                setupAddressSelector()
            } else if (requestCode == 95) {
                // A new e-mail address was defined
                val emailOutput = SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG")
                // When nothing was stored, the old email list stays, but the selector is still
                // rebuilt.
                if (emailOutput != null) {
                    val instantNewEmailAddressMobileOutput = emailOutput as InstantNewEmailAddressMobileOutput
                    output!!.emailList = instantNewEmailAddressMobileOutput.mailList
                }
                setupEmailSelector()
            } else {
                if (requestCode != 99) {
                    // Results of the custom selection pages
                    val selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM)
                    // The index is cast to a non-null Int, so a selection result must always store
                    // SELECTED_INDEX.
                    val selectedPosition = SessionStore.get(CardSelectionKeys.SELECTED_INDEX) as Int
                    val selectionSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER)
                    // Codes 1100 to 1104 map to the phone, email, address, currency and frequency
                    // selectors. Each branch needs both the item and its container; if either is
                    // missing, the selection is not applied.
                    if (requestCode == 1100 && selectedItem != null && selectionSource != null) {
                        ActivityHelper.applySelection(phoneSelector, selectedItem, selectionSource, selectedPosition)
                    } else if (requestCode == 1101 && selectedItem != null && selectionSource != null) {
                        ActivityHelper.applySelection(emailSelector, selectedItem, selectionSource, selectedPosition)
                    } else if (requestCode == 1102 && selectedItem != null && selectionSource != null) {
                        ActivityHelper.applySelection(addressSelector, selectedItem, selectionSource, selectedPosition)
                    } else if (requestCode == 1103 && selectedItem != null && selectionSource != null) {
                        // The old currency must be read before applySelection replaces the
                        // selector's dataObject, or the change check below would always see equal
                        // values.
                        val previousCurrency = itemValueOf(currencySelector!!.dataObject)
                        val newCurrency = itemValueOf(selectedItem)
                        ActivityHelper.applySelection(currencySelector, selectedItem, selectionSource, selectedPosition)
                        val comboOutputData = selectedItem as ComboOutputData
                        monthlyAmount!!.setCurrency(comboOutputData.displayName)
                        // Only on a real change is the amount cleared, refilled with the new
                        // currency's recommended amount, and its limits applied with immediate
                        // validation.
                        if (previousCurrency != newCurrency) {
                            monthlyAmount!!.clearAmount()
                            monthlyAmount!!.hideError()
                            val amountView = this.monthlyAmount
                            val paymentOutput = output!!
                            val currency = monthlyAmount!!.currency
                            applyRecommendedAmount(amountView, paymentOutput.getRecommendedAmountOutputForCurrency(currency, selectedPeriod), selectedPeriod)
                            // applyRecommendedAmount has already attached limits without
                            // validating. This second call attaches the same limits with
                            // validateNow true, so an out-of-range amount shows its error at once.
                            applyAmountLimits(amountView, paymentOutput.getRecommendedAmountOutputForCurrency(currency, selectedPeriod), true)
                        }
                        if (comboOutputData.displayName == "TL") {
                            currencyExplanationLabel!!.visibility = View.GONE
                        } else {
                            currencyExplanationLabel!!.visibility = View.VISIBLE
                        }
                    } else if (requestCode == 1104 && selectedItem != null && selectionSource != null) {
                        // A frequency change always recomputes the amount, unlike the currency
                        // branch, which does so only on a real change. The new period multiplies
                        // the per-period recommendation, and the limits are then validated
                        // immediately.
                        ActivityHelper.applySelection(paymentFrequencySelector, selectedItem, selectionSource, selectedPosition)
                        val selectedCurrency = monthlyAmount!!.currency
                        val amountView = this.monthlyAmount
                        val recommendedAmountOutputForCurrency = output!!.getRecommendedAmountOutputForCurrency(selectedCurrency, selectedPeriod)
                        applyRecommendedAmount(amountView, recommendedAmountOutputForCurrency, selectedPeriod)
                        val limitsView = this.monthlyAmount
                        val paymentOutput = output!!
                        applyAmountLimits(limitsView, paymentOutput.getRecommendedAmountOutputForCurrency(monthlyAmount!!.currency, selectedPeriod), true)
                    }
                }
            }
        }
    }

    /**
     * Any selection unchecks the bonus box. It stays visible only for a TransCardMobileOutput
     * whose isBonus is true; accounts and other items hide it. The campaign label is then
     * re-evaluated for the new selection.
     */
    override fun onEvent(accountSelectorView: AccountSelectorView?, selectedItem: Any?, i: Int, extra: Any?, list: List<Int>?) {
        if (selectedItem is TransCardMobileOutput) {
            val transCardMobileOutput = selectedItem
            if (transCardMobileOutput.isBonus) {
                bonusCheckBox!!.setChecked(false)
                bonusCheckBox!!.visibility = View.VISIBLE
            } else {
                bonusCheckBox!!.setChecked(false)
                bonusCheckBox!!.visibility = View.GONE
            }
        } else {
            bonusCheckBox!!.setChecked(false)
            bonusCheckBox!!.visibility = View.GONE
        }
        updateBonusCampaignVisibility()
    }

    // Number of payment periods of the selected frequency
    private val selectedPeriod: BigDecimal
        get() {
            // The frequency item is cast to ComboOutputData, so this getter must not run before
            // the selector holds a ComboOutputData item.
            val data = paymentFrequencySelector!!.dataObject as ComboOutputData
            // The period count is parsed from longDisplayText; for example "12" gives 12.
            // Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
            return BigDecimal(data.longDisplayText)
        }

    /**
     * Builds the confirm request from the current state of each control. With no account or card
     * selected, both chosen values keep the input's defaults.
     */
    override fun onSubmit() {
        val input = PrivatePensionApplicationConfirmMobileInput()
        val selectedItem = accountSelector!!.dataObject
        if (selectedItem != null) {
            if (selectedItem is TransAccountMobileOutput) {
                input.chosenAccountItemValue = selectedItem.itemValue
                input.chosenCardItemValue = null as String?
            } else if (selectedItem is TransCardMobileOutput) {
                input.chosenAccountItemValue = null as String?
                input.chosenCardItemValue = selectedItem.itemValue
            }
        }
        // A hidden checkbox always counts as unchecked, whatever its stored state, and the value
        // is sent as "Y" or "N".
        val isChecked = if (bonusCheckBox!!.visibility == View.GONE) false else bonusCheckBox!!.checkBox.isChecked
        input.bonusChecked = if (isChecked) "Y" else "N"
        // The currency comes from the selector's item while the selector is shown. Otherwise it
        // comes from the amount field, whose currency was set from the single code in
        // onLayoutReady.
        if (currencySelector!!.visibility != View.GONE) {
            input.currencyType = itemValueOf(currencySelector!!.dataObject)
        } else {
            input.currencyType = monthlyAmount!!.currency
        }
        input.amount = monthlyAmount!!.amount
        input.paymentFrequency = itemValueOf(paymentFrequencySelector!!.dataObject)
        input.firstPaymentDate = startingDatePicker!!.value
        // itemValueOf returns null for an unset selection or an unexpected item type, so these
        // fields may be sent as null.
        input.email = itemValueOf(emailSelector!!.dataObject)
        input.adres = itemValueOf(addressSelector!!.dataObject)
        input.phone = itemValueOf(phoneSelector!!.dataObject)
        // The product code is stored on the shared holder before the confirm page is launched.
        DigiBesPlanHolder.productCode = "BES"
        AccountDetailNavigator(WeakReference(this)).launchConfirmPage(
                "cs//appl/privatepension/confirm", null, input, null, null, null, true)
    }

    /**
     * Multiplies the per-period recommended amount by the period count; for example, 250 per
     * period with 12 periods gives 1200. The currency is taken from the recommendation, replacing
     * any currency the caller set. The limits are then attached without validation.
     */
    private fun applyRecommendedAmount(amountView: AmountView?, recommendedAmountOutput: RecommendedAmountOutput?, selectedPeriodNum: BigDecimal) {
        amountView!!.setCurrency(recommendedAmountOutput!!.currency)
        amountView.setAmount(recommendedAmountOutput.recommendedAmount.multiply(selectedPeriodNum))
        amountView.setDoublePartEnabilty(false)
        applyAmountLimits(amountView, recommendedAmountOutput, false)
    }

    /**
     * Replaces every validator on the field with two: a required-value check and a min–max range
     * check from the recommendation. Clearing first keeps repeated calls from stacking old limits.
     */
    private fun applyAmountLimits(amountView: AmountView?, recommendedAmountOutput: RecommendedAmountOutput?, validateNow: Boolean) {
        amountView!!.clearValidators()
        amountView.hideError()
        val emptyValidator = Validator(amountView.context.resources.getString(R.string.money_transfer_empty_err))
        amountView.addValidator(emptyValidator)
        val minLimit = recommendedAmountOutput!!.minLimit
        val maxLimit = recommendedAmountOutput.maxLimit
        // Both limits use the same grouping pattern with two decimals, and both messages carry the
        // amount field's current currency.
        val formattedMin = NumberFormatter.format(minLimit, "###,###,###,###,##0.00")
        val minCurrency = amountView.currency
        val formattedMax = NumberFormatter.format(maxLimit, "###,###,###,###,##0.00")
        val maxCurrency = amountView.currency
        // The arguments go into the format resource in this order: minimum, currency, maximum,
        // currency.
        val format = String.format(amountView.context.resources.getString(R.string.qr_withdraw_money_min_max_err_msg), *arrayOf(formattedMin, minCurrency, formattedMax, maxCurrency))
        // The same message is used for both breaches, too low and too high.
        amountView.addValidator(ValueRangeValidator(minLimit, maxLimit, format, format))
        // Only callers reacting to a user change pass true; the initial fill leaves errors hidden.
        if (validateNow) {
            amountView.validate()
        }
    }

    // The value a selector's chosen item is sent with: a combo's display value, an address's item value
    private fun itemValueOf(item: Any?): String? =
        when (item) {
            is ComboOutputData -> item.displayValue
            is CustomerAddressMobileOutput -> item.itemValue
            else -> null
        }

    companion object {
        /**
         * Hides the keyboard and shows an OK/Cancel warning that the customer has no address. On
         * OK, an address-entry service is launched, and its result bean is cast to
         * AddressEntryOutput and passed on to the new-address page. Any other button just
         * dismisses the dialog. The dialog is shown under the tag NO_ADDRESS_ERROR_DIALOG.
         */
        fun showNoAddressDialog(digiBesStep4PaymentActivity: DigiBesStep4PaymentActivity) {
            digiBesStep4PaymentActivity.hideKeyboard()
            GTDialog.newInstanceWithButtons(
                    digiBesStep4PaymentActivity.resources.getString(R.string.warning),
                    digiBesStep4PaymentActivity.resources.getString(R.string.err_no_address_define_address_hgs),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                    GTDialog.GTDialogType.DEFAULT,
                    digiBesStep4PaymentActivity.resources.getString(R.string.ok),
                    digiBesStep4PaymentActivity.resources.getString(R.string.cancel))
                    .also { gTDialog ->
                        gTDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                        // -1 is the only value that starts the address flow; every other button
                        // value dismisses.
                        gTDialog.buttonListener = GTDialog.ButtonListener { i ->
                            if (i == -1) {
                                // Each navigation step creates a new navigator holding the
                                // activity through a WeakReference.
                                AccountDetailNavigator(WeakReference(
                                        digiBesStep4PaymentActivity))
                                    .launch(null, AddressEntryBinding(), { bean ->
                                        val instance = InstantNewAddressPageInitializationParameters()
                                        instance.entryOutput = bean as AddressEntryOutput
                                        AccountDetailNavigator(WeakReference(digiBesStep4PaymentActivity)).launchServiceOrNavigate("cs//instant/address/new", instance as BaseOutputBean, false)
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                            } else {
                                gTDialog.dismiss()
                            }
                        }
                        val fragmentActivity = digiBesStep4PaymentActivity as FragmentActivity?
                        if (fragmentActivity != null) {
                            gTDialog.show(fragmentActivity.supportFragmentManager, "NO_ADDRESS_ERROR_DIALOG")
                        }
                    }
        }

        /**
         * Same dialog pattern for a missing email address. On OK it opens the new-email page
         * directly, with no bean and no preliminary service call. It is shown under the tag
         * CONFIRM_RECEIPT_ERROR_DIALOG.
         */
        fun showNoEmailDialog(digiBesStep4PaymentActivity: DigiBesStep4PaymentActivity) {
            digiBesStep4PaymentActivity.hideKeyboard()
            GTDialog.newInstanceWithButtons(
                    digiBesStep4PaymentActivity.resources.getString(R.string.warning),
                    digiBesStep4PaymentActivity.resources.getString(R.string.err_no_email_define_email_card_eextre),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                    GTDialog.GTDialogType.DEFAULT,
                    digiBesStep4PaymentActivity.resources.getString(R.string.ok),
                    digiBesStep4PaymentActivity.resources.getString(R.string.cancel)).also { gTDialog ->
                        gTDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                        // As in the address dialog, only -1 navigates; anything else dismisses the
                        // dialog.
                        gTDialog.buttonListener = GTDialog.ButtonListener { i ->
                            if (i == -1) {
                                AccountDetailNavigator(WeakReference(digiBesStep4PaymentActivity))
                                    .launchServiceOrNavigate("cs//instant/emailAddress/new", null as BaseOutputBean?, false)
                            } else {
                                gTDialog.dismiss()
                            }
                        }
                        val fragmentActivity = digiBesStep4PaymentActivity as FragmentActivity?
                        if (fragmentActivity != null) {
                            gTDialog.show(fragmentActivity.supportFragmentManager, "CONFIRM_RECEIPT_ERROR_DIALOG")
                        }
                    }
        }
    }
}
