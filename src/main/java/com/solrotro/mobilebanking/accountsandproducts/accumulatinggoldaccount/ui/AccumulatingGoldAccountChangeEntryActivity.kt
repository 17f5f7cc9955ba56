/*
 * Drives the entry screen for changing an accumulating gold account's regular payment: the amount,
 * the payment tool, a payment day or a linked debit account, and the currency. applySavedData
 * stores the entry output, and createContentView uses it to seed every view. onEvent reacts to
 * payment tool changes. An account shows the day selector and a card shows the debit account
 * selector, and either one may rebuild the currency choice through setCurrencySelection. A
 * currency change resets the amount and swaps its range validator and decimal setting, and
 * onSubmit packs the chosen values into a confirm input and opens the confirm page.
 */
package com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.ui

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.data.model.AccumulatingGoldAccountChangeConfirmMobileInput
import com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.data.model.AccumulatingGoldAccountChangeEntryMobileOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput
import app.core.AccountDetailNavigator
import app.core.AccountSelectionPredicate
import app.core.ComboPickerDialog
import app.core.IntValued
import app.core.NumberFormatter
import app.core.ValueRangeValidator
import com.solrotro.cepsubesi.databinding.ActivityContentAccumulatingGoldChangeEntryBinding
import java.lang.ref.WeakReference

class AccumulatingGoldAccountChangeEntryActivity : BaseTransactionEntryActivity(), AccountSelectionPredicate {

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_ACCUMULATIVE_GOLD_CHANGE

    private lateinit var binding: ActivityContentAccumulatingGoldChangeEntryBinding
    /**
     * Stays true until the first onEvent call finishes, for any selector, so the initial load
     * keeps the server-supplied currency instead of deriving one from the selected tool.
     */
    private var isFirstSelection = true
    /**
     * Holds the payment tool last seen on the source selector, so that picking the same tool again
     * is ignored.
     */
    private lateinit var lastSelectedPaymentTool: Any

    private lateinit var entryOutput: AccumulatingGoldAccountChangeEntryMobileOutput
    private lateinit var daySelectionDialog: ComboPickerDialog
    private lateinit var currencySelectionDialog: ComboPickerDialog

    override fun applySavedData(output1: BaseOutputBean?, output2: BaseOutputBean?) {
        super.applySavedData(output1, output2)
        // createContentView reads entryOutput throughout, so this assignment has to happen before
        // the view is built.
        entryOutput = output1 as AccumulatingGoldAccountChangeEntryMobileOutput
    }

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_content_accumulating_gold_change_entry, null, false)

        // The amount view starts with the server currency, its decimal rule and its range
        // validator, and shows the previously saved amount.
        binding.amountView.apply {
            setCurrency(entryOutput.paymentCurrency)
            setDoublePartEnabilty(isDecimalEntryEnabled(entryOutput.paymentCurrency))
            clearValidators()
            getMinMaxLimit(entryOutput.paymentCurrency.trim())?.let { addValidator(it) }
            this.setAmount(entryOutput.paymentAmount)
        }

        binding.fromAccountSelector.run {
            setAccountCardContainer(entryOutput.accountCardMobileOutput, null)
        }

        // The linked debit account list only matters for card payments, so this selector is made
        // visible here only when the preselected payment tool is a card.
        binding.debitAccountSelector.run {
            setAccountCardContainer(AccountCardMobileContainerOutput().apply {
                accountContainer = entryOutput.relatedAccountList
            }, null)
            setHelpIconMessage(getString(R.string.explanation), getString(R.string.regular_gold_saving_linked_account_tooltip_msg))

            if (binding.fromAccountSelector.dataObject is TransCardMobileOutput) {
                visibility = View.VISIBLE
            }
        }

        // The day items keep the selectedItem flags from paymentDayList, so the dialog's selected
        // index reflects the saved day.
        daySelectionDialog = ComboPickerDialog(this, entryOutput.paymentDayList.toComboItems())
        daySelectionDialog.setItemSelectListener { _, item ->
            if (item is ComboItem) {
                binding.paymentDaySelector.run {
                    setValueText(item.displayName)
                    setDataObject(item)
                }
            }
        }

        binding.paymentDaySelector.run {
            // A selected index of -1 means no day was flagged, so the selector is left empty.
            val selectedItem = if (daySelectionDialog.selectedIndex != -1) daySelectionDialog.items[daySelectionDialog.selectedIndex] else null
            if (selectedItem is ComboItem) {
                setDataObject(selectedItem)
                val selected = this.dataObject as ComboItem
                setValueText(selected.displayName)
            }
            setOnClickListener {
                hideKeyboard()
                // The picker is not shown once the activity is stopped.
                if (activityStatus != ActivityStatus.STOPPED) {
                    daySelectionDialog.show()
                }
            }
        }


        // A currency choice is offered only when the saved currency is not GR; otherwise the
        // selector stays hidden and onSubmit sends GR.
        if (entryOutput.paymentCurrency != "GR") {
            binding.currencySelector.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    hideKeyboard()
                    if (activityStatus != ActivityStatus.STOPPED) {
                        currencySelectionDialog.show()
                    }
                }
            }
        }

        return binding.root
    }

    private fun getMinMaxLimit(currency: String): ValueRangeValidator? {
        // Only TL, USD and GR have limits, and any other currency returns null so that no range
        // validator is added.
        val amount: MinMaxLimitMobileOutput = when (currency) {
            "TL" -> entryOutput.minMaxLimitTL
            "USD" -> entryOutput.minMaxLimitUSD
            "GR" -> entryOutput.minMaxLimitGR
            else -> return null
        }
        val minLimit = amount.minLimit
        val maxLimit = amount.maxLimit

        // The same label, holding the min and max formatted with one two-decimal pattern and each
        // followed by the currency, serves as both the below-min and above-max message.
        val minMaxLabel = getString(R.string.accumulating_gold_min_max_mg, NumberFormatter.format(
            minLimit,
            "###,###,###,###,##0.00"
        ), currency, NumberFormatter.format(
            maxLimit,
            "###,###,###,###,##0.00"
        ), currency)

        return ValueRangeValidator(
            minLimit,
            maxLimit,
            minMaxLabel,
            minMaxLabel
        )
    }


    /**
     * Offers the given payment currency and GR for selection and applies the preselected currency to the amount view.
     */
    private fun setCurrencySelection(paymentCurrency: String) {

        val comboItems = ArrayList<ComboItem>()

        // The payment currency is preselected only on the first selection, so later rebuilds may
        // leave nothing selected.
        val comboItem1 = ComboItem().apply {
            displayName = paymentCurrency.trim()
            displayValue = paymentCurrency.trim()
            selectedItem = isFirstSelection
        }

        val comboItem2 = ComboItem().apply {
            displayName = "GR"
            displayValue = "GR"
            selectedItem = false
        }

        comboItems.apply {
            add(comboItem1)
            add(comboItem2)
        }

        currencySelectionDialog = ComboPickerDialog(this, comboItems)
        currencySelectionDialog.setItemSelectListener { _, data ->
            if (data is ComboItem) {
                // Choosing the currency that is already selected returns early, so the entered
                // amount is not cleared.
                val selectedCombo = binding.currencySelector.dataObject as ComboItem?
                if (selectedCombo != null && selectedCombo.displayValue == data.displayValue) {
                    return@setItemSelectListener
                }

                val displayText = data.displayName
                binding.currencySelector.run {
                    setValueText(displayText)
                    setDataObject(data)
                }

                binding.amountView.run {

                    this.setDisabled(false)
                    // Any real currency change clears the amount, because the old value may break
                    // the new limits or decimal rule.
                    clearAmount() /* reset amount view*/

                    // Validators are replaced only when the currency actually differs, which keeps
                    // them from being rebuilt for the same currency.
                    if (getCurrency() != displayText) {
                        this.clearValidators()
                        getMinMaxLimit(displayText.trim())?.let { addValidator(it) }
                    }

                    this.setCurrency(displayText)
                    this.setDoublePartEnabilty(isDecimalEntryEnabled(displayText))
                }
            }
        }

        if (currencySelectionDialog.selectedIndex != -1) {
            val selectedCurrency = currencySelectionDialog.items[currencySelectionDialog.selectedIndex] as ComboItem

            val displayText = selectedCurrency.displayName
            binding.currencySelector.run {
                setValueText(displayText)
                setDataObject(selectedCurrency)
            }

            binding.amountView.run {
                if (getCurrency() != displayText) {
                    this.clearValidators()
                    getMinMaxLimit(displayText.trim())?.let { addValidator(it) }
                }
                this.setCurrency(displayText)
                this.setDoublePartEnabilty(isDecimalEntryEnabled(displayText))
            }
        } else {
            // With no preselected currency the selector is cleared and the amount is disabled,
            // emptied and stripped of its validators, so the user must pick a currency before
            // entering an amount.
            binding.currencySelector.clear()

            binding.amountView.run {
                this.setDisabled(true) /* disable & reset amount view*/
                clearAmount()
                this.setCurrency("")
                this.clearValidators()
            }
        }
    }

    /**
     * Converts server combo data into dialog items, keeping the order and each item's selected
     * flag.
     */
    private fun List<ComboOutputData>.toComboItems() = ArrayList<ComboItem>().apply {
        for (item in this@toComboItems) {
            add(ComboItem(item.displayName, item.displayValue, item.selectedItem))
        }
    }

    override fun onSubmit() {
        super.onSubmit()

        if (validateForm()) {
            // The navigator receives a weak reference, so it does not keep this activity alive.
            val activityNavigator = AccountDetailNavigator(WeakReference(this@AccumulatingGoldAccountChangeEntryActivity))
            val input = AccumulatingGoldAccountChangeConfirmMobileInput()
            val selectedPaymentTool = binding.fromAccountSelector.dataObject

            // An account payment sends the chosen payment day, and a card payment sends the linked
            // debit account instead. For either one a missing selection leaves the field null
            // through the safe casts.
            when (selectedPaymentTool) {
                is TransAccountMobileOutput -> {
                    input.selectedPaymentToolAccountItemValue = selectedPaymentTool.itemValue
                    input.paymentDay = (binding.paymentDaySelector.dataObject as? ComboItem)?.displayValue
                }

                is TransCardMobileOutput -> {
                    input.selectedPaymentToolCardItemValue = selectedPaymentTool.itemValue
                    val debitAccount = binding.debitAccountSelector.dataObject
                    input.selectedDebitAccountItemValue = (debitAccount as? TransAccountMobileOutput)?.itemValue
                }
            }

            input.paymentAmount = binding.amountView.getAmount()

            // A visible currency selector means the saved currency was not GR, and then the user's
            // choice is sent trimmed; otherwise GR is sent.
            if (binding.currencySelector.visibility == View.VISIBLE) {
                input.paymentCurrency = (binding.currencySelector.dataObject as ComboItem).displayValue.trim()
            } else {
                input.paymentCurrency = "GR"
            }

            activityNavigator.launchConfirmPage("cs//investments/accumulatinggoldaccount/change/confirm", null, input, null, null, null, true)
        }
    }

    /**
     * Only GR can allow decimal entry, and only when the entry output enables it; TL and USD
     * always take whole amounts.
     */
    private fun isDecimalEntryEnabled(paymentCurrency: String): Boolean {
        return if (paymentCurrency == "GR") {
            entryOutput.enableDecimalEntry
        } else {
            false
        }
    }

    override fun onEvent(
        selector: AccountSelectorView?,
        selectedItem: Any?,
        previousAccountType: Int,
        previousAccount: Any?,
        accountTypes: List<Int>?
    ) {

        // For any selector other than the source, or after the first selection, repeated source
        // tool picks are filtered out. On the very first source event the tool is recorded without
        // that check.
        if (!isFirstSelection || selector != binding.fromAccountSelector) {
            // selecting the same payment tool again changes nothing
            if (selector == binding.fromAccountSelector && lastSelectedPaymentTool == selector?.dataObject) return
            if (selector == binding.fromAccountSelector) {
                lastSelectedPaymentTool = binding.fromAccountSelector.dataObject
            }
        } else {
            lastSelectedPaymentTool = binding.fromAccountSelector.dataObject
        }

        if (binding.fromAccountSelector == selector) {
            // An account payment uses a payment day rather than a debit account. Later picks offer
            // the account's own currency alongside GR.
            if (selectedItem is TransAccountMobileOutput) {
                binding.debitAccountSelector.visibility = View.GONE
                binding.paymentDaySelector.visibility = View.VISIBLE

                if (entryOutput.paymentCurrency != "GR") {
                    if (isFirstSelection)
                        setCurrencySelection(entryOutput.paymentCurrency.trim())
                    else
                        setCurrencySelection(selectedItem.currency)
                }
            } else if (selectedItem is TransCardMobileOutput) {
                binding.debitAccountSelector.visibility = View.VISIBLE
                binding.paymentDaySelector.visibility = View.GONE

                if (entryOutput.paymentCurrency != "GR") {
                    if (isFirstSelection)
                        setCurrencySelection(entryOutput.paymentCurrency.trim())
                    else
                        setCurrencySelection("TL")
                }
            }
        }

        // This is cleared after the first event from any selector, so a debit selector event
        // arriving first also ends the initial-load behaviour.
        if (isFirstSelection)
            isFirstSelection = false
    }

    override fun getNoDataClickListener(): View.OnClickListener {
        // When no eligible account exists, the click opens the current account opening flow.
        return View.OnClickListener {
            AccountDetailNavigator(WeakReference(this@AccumulatingGoldAccountChangeEntryActivity)).launchServiceOrNavigate(
                "cs//appl/currentAccountopen/entry", null, true
            )
        }
    }

    /**
     * Every selector is allowed to select an account, with no filtering.
     */
    override fun shouldSelectAccount(selector: AccountSelectorView?): Boolean {
        return true
    }
}
