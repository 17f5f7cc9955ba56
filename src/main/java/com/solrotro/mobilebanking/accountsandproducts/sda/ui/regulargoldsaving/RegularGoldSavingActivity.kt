/*
 * Runs the entry screen for opening a regular gold saving plan, built from a single entry output
 * that applySavedData stores. createContentView sets up the amount input in one of two modes,
 * chosen by showNewAmountControl: a per-coin gold selector or a plain gram amount. It also sets up
 * the payment source, payment day, opening purpose and account name inputs. onEvent switches which
 * follow-up input is visible for the chosen account or card, and onSubmit reads the same views to
 * build the confirm input. When no payment device is available, getContentConfig, onLayoutReady
 * and onNoDataActionClicked each test the same passbook-preference condition, which decides
 * whether the user is sent to passbook setup or to open a current account.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.regulargoldsaving

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.input.RegularGoldSavingConfirmInput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.output.RegularGoldSavingEntryModelOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.account.accountpassbook.DigitalAccountPassbookMobileInput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.common.ComboOutputData
import java.lang.ref.WeakReference
import java.math.RoundingMode
import app.core.AccountDetailNavigator
import app.core.AccountSelectionPredicate
import app.core.AlphanumericValidator
import app.core.ComboPickerDialog
import app.core.EmptyStateModel
import app.core.IntValued
import app.core.NumberFormatter
import app.core.SessionManager
import app.core.SessionStore
import app.core.Validator
import app.core.ValueRangeValidator
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.cepsubesi.databinding.ActivityContentRegularGoldSavingBinding
import common.NoDataButtonTextResolver

class RegularGoldSavingActivity : BaseTransactionEntryActivity(), AccountSelectionPredicate {

    /**
     * Assigned in createContentView; every listener and onSubmit read views through it, so none of
     * them may run before the content view is created.
     */
    private lateinit var binding: ActivityContentRegularGoldSavingBinding
    private lateinit var entryOutput: RegularGoldSavingEntryModelOutput

    /**
     * purposeSelectionDialog is assigned only when showOpeningPurpose is true, and it is only used
     * inside that same branch; reading it anywhere else would throw for an uninitialized lateinit.
     */
    private lateinit var daySelectionDialog: ComboPickerDialog
    private lateinit var purposeSelectionDialog: ComboPickerDialog

    /**
     * Key under which onNoDataActionClicked stores the passbook page parameters in SessionStore.
     */
    private val passbookPageKey = "DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE"

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_REGULAR_GOLD_SAVING

    override fun applySavedData(output: BaseOutputBean?, secondaryOutput: BaseOutputBean?) {
        super.applySavedData(output, secondaryOutput)
        // Every later read of entryOutput depends on this assignment, so it has to run before
        // createContentView and getContentConfig. The cast throws if the output is null or of another
        // type.
        entryOutput = output as RegularGoldSavingEntryModelOutput
    }

    /**
     * A null preference makes the comparison with "" false, so only an empty or blank preference
     * counts as missing. For example, "  " trims to "" and matches when passbook is active.
     */
    override fun getContentConfig(): EmptyStateModel {
            // No passbook preference chosen yet while the passbook feature is active
            val passbookEach =
                entryOutput.digitalAccountPreference?.trim { it <= ' ' } == "" &&
                    SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive

            // The passbook case always passes true as its first argument; the other case passes
            // hasNoAvailablePaymentDevice, so that flag alone decides it.
            return when {
                passbookEach -> {
                    EmptyStateModel(true, R.string.no_account_passbook_preference_text, R.drawable.no_data_accounts, false).apply {
                        buttonType = CommonNoDataInfo.NoDataButtonType.DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE
                    }
                }
                else -> {
                    EmptyStateModel(entryOutput.hasNoAvailablePaymentDevice, R.string.account_opening_no_data_msg, R.drawable.no_data_accounts, false).apply {
                        buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
                    }
                }
            }
        }

    override fun createContentView(): View {
        // Inflated with no parent; the returned root is attached by the caller.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_content_regular_gold_saving, null, false)

        // Set Rule View
        binding.ruleView.setValueText(entryOutput.ruleText)

        // Gold Selection Setup
        val minMax = entryOutput.minMaxLimitGr
        // maxLimit is reused below to size each coin spinner, so a coin count can never exceed the
        // gram maximum divided by that coin's grams.
        val maxLimit = minMax.maxLimit
        // The same formatted min/max text is passed as both messages of the range validator, so
        // too-low and too-high input show identical errors.
        val rangeMessage = getString(R.string.regular_gold_saving_mix_max_message,
            NumberFormatter.format(minMax.minLimit,"###,###,###,###,##0.00"),
            NumberFormatter.format(minMax.maxLimit,"###,###,###,###,##0.00"))

        // Create PriceRange object once
        val priceRange = ValueRangeValidator(minMax.minLimit, minMax.maxLimit, rangeMessage, rangeMessage)

        // A null flag counts as false and selects the plain amount view.
        if (entryOutput.showNewAmountControl == true) {
            binding.amountView.visibility = View.GONE

            binding.goldSelector.run {
                val goldList = entryOutput.goldInfoList
                // Coins are taken by position: 0 gram, 1 quarter, 2 half, 3 full. With a shorter
                // list the later infos stay null and their spinners get no items.
                gramGoldInfo = goldList.getOrNull(0)?.apply {
                    textViewGramGoldName.text = goldName
                    textViewGramGoldValue.text = "${NumberFormatter.format(currentBuyValue, "###,###,###,###,##0.00")} TL"
                }
                quarterGoldInfo = goldList.getOrNull(1)?.apply {
                    textViewQuarterGoldName.text = goldName
                    textViewQuarterGoldValue.text = "${NumberFormatter.format(currentBuyValue, "###,###,###,###,##0.00")} TL"

                    // BigDecimal.divide with a RoundingMode keeps maxLimit's scale, and toInt then
                    // drops the fraction. For example, 100.00 / 1.75 = 57.142… rounds to 57.14,
                    // which gives 57 items. A null grValue throws here.
                    val howMuch = maxLimit.divide(grValue!!, RoundingMode.HALF_EVEN)
                    binding.goldSelector.setSpinnerItems(binding.goldSelector.spinnerQuarterGoldCount, howMuch.toInt())
                }
                halfGoldInfo = goldList.getOrNull(2)?.apply {
                    textViewHalfGoldName.text = goldName

                    textViewHalfGoldValue.text = "${NumberFormatter.format(currentBuyValue, "###,###,###,###,##0.00")} TL"
                    val howMuch = maxLimit.divide(grValue!!, RoundingMode.HALF_EVEN)
                    binding.goldSelector.setSpinnerItems(binding.goldSelector.spinnerHalfGoldCount, howMuch.toInt())
                }
                fullGoldInfo = goldList.getOrNull(3)?.apply {
                    textViewFullGoldName.text = goldName
                    textViewFullGoldValue.text = "${NumberFormatter.format(currentBuyValue, "###,###,###,###,##0.00")} TL"
                    val howMuch = maxLimit.divide(grValue!!, RoundingMode.HALF_EVEN)
                    binding.goldSelector.setSpinnerItems(binding.goldSelector.spinnerFullGoldCount, howMuch.toInt())
                }

                // Gram gold has no spinner; its count is typed in and starts at 0.
                editTextGramGoldCount.setText("0")
                textViewGramCurrency.text = "GR"
                // The range check is applied to the selector, so the combined gram total must stay
                // within the min/max limits.
                addValidator(priceRange)
            }

        } else {
            // In plain mode the amount is entered directly in grams; the decimal part is disabled
            // below, so only whole grams can be typed.
            binding.goldCurrencyView.visibility = View.GONE
            binding.goldSelector.visibility = View.GONE
            binding.amountView.run {
                setCurrency("GR")
                addValidator(priceRange)
                setDoublePartEnabilty(false)
            }
        }

        // The payment source may be an account or a card; onEvent and onSubmit branch on which
        // type is selected.
        binding.accountSelector.setAccountCardContainer(entryOutput.accountCardMobileOutput, null)

        binding.cardSelector.run {
            // The linked-account selector is filled from relatedAccountList, wrapped in a
            // container so it can use the same setter as the main selector.
            val container = AccountCardMobileContainerOutput().apply { accountContainer = entryOutput.relatedAccountList }
            setAccountCardContainer(container, null)
            setHelpIconMessage(getString(R.string.explanation), getString(R.string.regular_gold_saving_linked_account_tooltip_msg))
        }

        // The chosen ComboItem is kept as the view's data object, and onSubmit reads its
        // displayValue from there.
        daySelectionDialog = ComboPickerDialog(this, entryOutput.paymentDayList.toComboItems())
        daySelectionDialog.setItemSelectListener { _, selectedItem ->
            if (selectedItem is ComboItem) {
                binding.paymentDayView.setValueText(selectedItem.displayName)
                binding.paymentDayView.setDataObject(selectedItem)
            }
        }
        binding.paymentDayView.setOnClickListener {
            hideKeyboard()
            // The picker is not shown once the activity is stopped.
            if (activityStatus != ActivityStatus.STOPPED) {
                daySelectionDialog.show()
            }
        }

        // When the flag is not true, the purpose view keeps its layout visibility and gets no
        // click handler or dialog.
        if (entryOutput.showOpeningPurpose == true) {
            binding.openingPurposeView.visibility = View.VISIBLE
            purposeSelectionDialog = ComboPickerDialog(this, entryOutput.openingPurposeList.toComboItems())
            purposeSelectionDialog.setItemSelectListener { _, selectedItem ->
                if (selectedItem is ComboItem) {
                    binding.openingPurposeView.setValueText(selectedItem.displayName)
                    binding.openingPurposeView.setDataObject(selectedItem)
                }
            }
            binding.openingPurposeView.setOnClickListener {
                hideKeyboard()
                if (activityStatus != ActivityStatus.STOPPED) {
                    purposeSelectionDialog.show()
                }
            }
        }

        // The name input is shown only while the terms box is checked.
        binding.termsCheckBox.run {
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.accountNameInput.visibility = View.VISIBLE
                    // Focus the name input once it has been laid out
                    binding.accountNameInput.postDelayed({
                        // Posting with a short delay lets the newly visible input be laid out
                        // before it takes focus.
                        binding.accountNameInput.getEditText().requestFocus()
                    }, 50L)
                } else {
                    binding.accountNameInput.visibility = View.GONE
                }
            }
        }

        binding.accountNameInput.run {
            // Both validators run on the account name.
            addValidator(Validator(resources.getString(R.string.please_enter)))
            addValidator(AlphanumericValidator(resources.getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)))
        }

        // Opens the contract text on the common manifest page, titled and filled from string
        // resources.
        binding.labelView.setOnClickListener {
            val parameters = ManifestInitializationParameters()
            parameters.activityTitle = resources.getString(R.string.accumulating_gold_contract_title)
            parameters.contentText = resources.getString(R.string.accumulating_gold_contract_content_new)
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//common/manifest", parameters, false)
        }

        return binding.root
    }


    /**
     * Converts the service combo data into dialog combo items.
     */
    private fun List<ComboOutputData>.toComboItems() : ArrayList<ComboItem> {
        val comboItemList = ArrayList<ComboItem>()
        // Every combo entry must carry a non-null selectedItem, or building the list throws.
        this.forEach { comboItemList.add(ComboItem(it.displayName, it.displayValue, it.selectedItem!!))  }
        return comboItemList
    }



    /**
     * Only acts when no payment device is available. In that case it wires the no-data button on
     * the current content view to the same action as getNoDataClickListener.
     */
    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)

        if (entryOutput.hasNoAvailablePaymentDevice) {
            val content = currentContentView

            val buttonListener = View.OnClickListener { onNoDataActionClicked(this) }
            // Same passbook test as getContentConfig, so the button text matches the message
            // shown.
            val buttonType =
                if (entryOutput.digitalAccountPreference?.trim { it <= ' ' } == "" &&
                    SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive)
                    CommonNoDataInfo.NoDataButtonType.DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE
                else
                    CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT

            // The cast throws if the layout has no GBButton with this id.
            val button = content.findViewById<View>(R.id.no_data_action_button) as GBButton

            // A null or blank resolved text leaves the button untouched.
            NoDataButtonTextResolver.getButtonText(content, buttonType)?.let {
                if (it.trim { ch -> ch <= ' ' } != "") {
                    button.apply {
                        visibility = View.GONE
                        visibility = View.VISIBLE
                        text = it
                        setOnClickListener(buttonListener)
                    }
                }
            }
        }
    }

    override fun onSubmit() {
        super.onSubmit()
        // Nothing is sent unless every attached validator passes.
        if (validateForm()) {
            val input = RegularGoldSavingConfirmInput().apply {
                accumulatingGoldAccountName = binding.accountNameInput.getValue()

                // The amount source follows the same flag used to build the view, so it reads the
                // view that was actually shown.
                paymentAmount = if (entryOutput.showNewAmountControl == true)
                    binding.goldSelector.totalGram
                else
                    binding.amountView.getAmount()

                if (entryOutput.showOpeningPurpose == true) {
                    // Left null if the purpose view is hidden or nothing was picked.
                    accountOpeningPurpose = (binding.openingPurposeView.dataObject as? ComboItem)?.displayValue
                }
                val selectedOutput = binding.accountSelector.dataObject
                // An account source sends the payment day. A card source instead sends the linked
                // account from cardSelector, which matches what onEvent makes visible. Any other
                // selection sets none of these fields.
                if (selectedOutput is TransAccountMobileOutput) {
                    selectedPaymentToolAccountItemValue = selectedOutput.itemValue
                    paymentDay = (binding.paymentDayView.dataObject as? ComboItem)?.displayValue
                    branchCode = selectedOutput.branchNum.toString()
                } else if (selectedOutput is TransCardMobileOutput) {
                    selectedPaymentToolCardItemValue = selectedOutput.itemValue

                    val selectedAccount = (binding.cardSelector.dataObject as? TransAccountMobileOutput)
                    selectedDebitAccountItemValue = selectedAccount?.itemValue
                    branchCode = selectedAccount?.branchNum.toString()
                }
            }
            // The confirm page receives the built input; all other optional arguments are null.
            AccountDetailNavigator(WeakReference(this)).launchConfirmPage(
                "cs//sda/rules/regulargoldsaving/confirm",
                null,
                input,
                null,
                null,
                null,
                true
            )
        }
    }

    /**
     * This visibility matches the branches in onSubmit. An account shows the payment day, and
     * a card shows the linked-account selector.
     */
    override fun onEvent(accountSelectorView: AccountSelectorView?, selectedItem: Any?, position: Int, payload: Any?, error: List<Int>?) {
        // Events from any other selector, including cardSelector, are ignored.
        when {
            binding.accountSelector == accountSelectorView -> {
                if (selectedItem is TransAccountMobileOutput) {
                    binding.cardSelector.visibility = View.GONE
                    binding.paymentDayView.visibility = View.VISIBLE
                } else if (selectedItem is TransCardMobileOutput) {
                    binding.cardSelector.visibility = View.VISIBLE
                    binding.paymentDayView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gives the standard no-data button the same action that onLayoutReady wires up.
     */
    override fun getNoDataClickListener(): View.OnClickListener {
        return View.OnClickListener { onNoDataActionClicked(this) }
    }

    /**
     * Every item in the selectors may be selected.
     */
    override fun shouldSelectAccount(accountSelectorView: AccountSelectorView?): Boolean {
        return true
    }

    /**
     * Declared in the companion but passed the activity explicitly, so it can read that instance's
     * private entryOutput and passbookPageKey.
     */
    companion object {
        /**
         * This repeats the passbook condition from getContentConfig, and the two must stay in sync.
         * Otherwise the button would lead to a different page than the message describes.
         */
        fun onNoDataActionClicked(activity: RegularGoldSavingActivity) {
            val passbookEach =
                activity.entryOutput.digitalAccountPreference?.trim { it <= ' ' } == "" &&
                    SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive

            if (passbookEach) {
                // Records this entry page's title and URL as the origin before opening the
                // passbook preference page, and marks the visit as coming from an account page.
                SessionStore.put(
                    activity.passbookPageKey,
                    DigitalAccountPassbookPreferencePageInitializationParameters().apply {
                        fromPageTitleId = R.string.activity_title_regular_gold_saving
                        fromPageUrl = "cs//sda/rules/regulargoldsaving/entry"
                        isFromAccountPage = true
                    })
                val inBean = DigitalAccountPassbookMobileInput()
                inBean.setFromAccountOpen(true)
                // This branch finishes the current activity; the other branch below keeps it open.
                AccountDetailNavigator(WeakReference(activity)).launchServiceAndFinish(
                    "cs//acandpr/accountpassbookpreference/entry",
                    inBean as BaseInputBean, null
                )
            } else {
                // Without the passbook condition, the user is sent to current account opening.
                AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true)
            }
        }
    }
}
