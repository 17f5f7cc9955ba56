/*
 * Runs a screen where the user enters an amount, fetches a rate table for it from a service, views
 * the detail of a chosen rate and then submits with an optional account name. applySavedData must
 * run before createContentView, which wires the listeners and draws whatever output was saved.
 * Keyboard actions, the back key and the page opener all lead to submitAmount, which calls the
 * open-rates service and redraws the table through renderRates. Picking a row calls the
 * calculate-rate service and shows its detail under that row. All these paths share
 * openRatesOutput, whose selectedAmount records the last requested amount and decides whether a
 * new fetch is needed.
 */
package com.solrotro.pfm.activity.trans.fmcurrencyhedgeddepositaccount

import android.view.View
import android.widget.TextView

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.FMCurrencyHedgedDepositAccountOpenRatesPageInitParams
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.widget.AmountView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenRatesMobileInput
import com.solrotro.pfm.input.investments.currencyhedged.rates.CurrencyHedgedDepositAccountCalculateRateMobileInput
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenExtensionMobileInput
import com.solrotro.pfm.output.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenRatesMobileOutput
import com.solrotro.pfm.output.investments.currencyhedged.rates.CurrencyHedgedDepositAccountCalculateRateMobileOutput
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView

import java.lang.ref.WeakReference
import java.math.BigDecimal

import app.core.AccountDetailNavigator
import app.core.AlphanumericValidator
import app.core.IntValued
import app.core.InvestmentsService
import app.core.Validator
import common.TimeDepositRatesHelper
import o.FmCurrencyHedgedDepositAccountOpenRatesBinding

class FMCurrencyHedgedDepositAccountOpenRatesActivity : BaseTransactionEntryActivity() {
    /**
     * Assigned in createContentView. Every listener and helper below reads it, so none may run
     * before the view is created.
     */
    private lateinit var binding: FmCurrencyHedgedDepositAccountOpenRatesBinding

    /**
     * Either the restored bean or the latest open-rates response. Its selectedAmount is compared
     * with the entered amount to detect that the amount has changed since the last fetch.
     */
    private var openRatesOutput: CurrencyHedgedDepositAccountOpenRatesMobileOutput? = null
    /**
     * Supplies the converter amounts, the currency used in the left label and the
     * selectedAccountsAmounts sent by onSubmit.
     */
    private var pageInitParams: FMCurrencyHedgedDepositAccountOpenRatesPageInitParams? = null

    private val rateTableListener = object : ETimeDepositAccountRateTableView.TableSelectListener {
        override fun onComboItemSelected(
            tableView: ETimeDepositAccountRateTableView,
            rowIndex: Int,
            rateDetail: String
        ) {
            // A non-null rateDetail makes submitAmount skip its same-amount check, so choosing a
            // combo item always sends a request carrying that item's value.
            submitAmount(rateDetail)
        }

        override fun onDetailCloseRequested(tableView: ETimeDepositAccountRateTableView) {
            tableView.clearDetail()
        }

        override fun onAlert(errorMsg: String) {
            val errorOutput = ErrorOutput().apply {
                this.exceptionInfo = errorMsg
            }
            // The table's message is wrapped in an ErrorOutput so it uses the activity's standard
            // error dialog, which is dismissed on close.
            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
        }

        override fun onRateSelected(
            tableView: ETimeDepositAccountRateTableView,
            rowIndex: Int,
            subRowIndex: Int,
            rateDetail: String
        ) {
            // If the amount was edited after the last fetch, the rows are stale, so the table is
            // refreshed instead. Example: rates were fetched for 1000, the user types 1500 and
            // taps a rate, and a new fetch runs for 1500.
            if (binding.amountView.amount.compareTo(openRatesOutput?.selectedAmount) != 0) {
                submitAmount(null)
                return
            }

            val input = CurrencyHedgedDepositAccountCalculateRateMobileInput().apply {
                this.selectedRateRowString = rateDetail
            }
            // On success the computed detail is shown under the tapped rowIndex. No failure
            // callback is passed, so errors use only the default handling.
            ServiceLauncher(WeakReference(this@FMCurrencyHedgedDepositAccountOpenRatesActivity)).launch(input,
                InvestmentsService("currencyhedgeddepositcalculaterate", CurrencyHedgedDepositAccountCalculateRateMobileOutput::class.java),
                { output ->
                    showRateDetail(output as CurrencyHedgedDepositAccountCalculateRateMobileOutput, rowIndex)
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        }
    }

    /**
     * resetAmountIfEmpty always returns false, so the editor action is never reported as consumed.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, _, _ -> resetAmountIfEmpty() }

    private val keyBoardBackPressListener = AmountView.KeyBoardBackPressListener {
        if (binding.amountView.isValid) {
            // refresh
            submitAmount(null)
        } else {
            // An invalid amount hides the table and zeroes selectedAmount, so any later valid
            // nonzero amount differs from it and triggers a fetch.
            binding.rateTable.visibility = View.GONE
            openRatesOutput?.selectedAmount = BigDecimal.ZERO
        }
    }

    /**
     * Only beans of the expected types are kept, and others are ignored. createContentView reads both
     * fields, so they must be set before it runs.
     */
    override fun applySavedData(outputBean: BaseOutputBean?, initParams: BaseOutputBean?) {
        if (outputBean is CurrencyHedgedDepositAccountOpenRatesMobileOutput)
            openRatesOutput = outputBean
        if (initParams is FMCurrencyHedgedDepositAccountOpenRatesPageInitParams)
            pageInitParams = initParams
    }

    override fun createContentView(): View {
        binding = FmCurrencyHedgedDepositAccountOpenRatesBinding.inflate(layoutInflater)

        binding.rateTable.apply {
            setTableSelectListener(rateTableListener)
        }

        binding.amountView.apply {
            editText.setOnEditorActionListener(editorActionListener)
            setKeyBoardBackPressCalled(keyBoardBackPressListener)
        }

        // The generic label set here is replaced below when a currency is known, and that label
        // also gets the currency formatted into it.
        binding.amountConverter.setLeftAmountLabelText(resources.getString(
            R.string.foreign_money_currency_hedged_currency_amount))

        binding.amountConverter.setRightAmountLabelText(resources.getString(
            R.string.foreign_money_currency_hedged_tl_amount))

        binding.amountConverter.setLeftAmount(pageInitParams?.leftAmount)
        binding.amountConverter.setRightAmount(pageInitParams?.rightAmount)
        // The converter only displays the amounts from the init params and cannot be edited.
        binding.amountConverter.setDisabled(true)

        pageInitParams?.selectedAccountCurrency?.let {
            binding.amountConverter.setLeftAmountLabelText(resources.getString(
                R.string.foreign_money_currency_hedged_currency_amount_par_android).format(it))
        }

        binding.inputField.apply {
            // The account-name field must be non-empty and alphanumeric, with at most 20
            // characters.
            addValidator(Validator(resources.getString(R.string.please_enter)))
            addValidator(AlphanumericValidator(resources.getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)))
            setMaxLength(20)
        }

        binding.checkBox.apply {
            visibility = View.VISIBLE
            // The checkbox only shows or hides the name field, and onSubmit reads the field's text
            // either way.
            checkBox.setOnCheckedChangeListener { _, isChecked -> setInputFieldVisible(isChecked) }
        }

        binding.pageOpener.setOnPageOpenerClicked { onAmountChanged() }

        // Draws any restored output so a recreated screen shows its previous table. With no saved
        // output, the table receives null.
        renderRates()

        return binding.root
    }

    /**
     * A null rateDetail means a plain refresh, which is skipped when the amount equals the last
     * requested one. A non-null value always sends a request.
     */
    private fun submitAmount(rateDetail: String?) {
        rateDetail?.let {
        } ?: run {
            // Example: selectedAmount is 1000 and the user leaves 1000 in the field, so no request
            // is made.
            if (binding.amountView.amount.compareTo(openRatesOutput?.selectedAmount) == 0)
                return

        }

        // The requested amount is recorded before the call, so later comparisons treat it as
        // current. On failure, clearRates zeroes it.
        openRatesOutput?.selectedAmount = binding.amountView.amount

        val input = CurrencyHedgedDepositAccountOpenRatesMobileInput().apply {
            amount = binding.amountView.amount
            selectedComboItemValue = rateDetail
            operation = "R"
        }
        ServiceLauncher(WeakReference(this)).launch(input,
            InvestmentsService("currencyhedgeddepositopenrates", CurrencyHedgedDepositAccountOpenRatesMobileOutput::class.java),
            { output ->
                binding.amountView.clearInfoText()
                // The whole output is replaced, so selectedAmount and the selected row now come
                // from the response.
                openRatesOutput = output as CurrencyHedgedDepositAccountOpenRatesMobileOutput
                binding.rateTable.visibility = View.VISIBLE
                renderRates()
            },
            { clearRates() },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    /**
     * Pushes the table data, rebuilds any detail the output already carries at selectedRowIndex,
     * then writes the amount and currency back into the amount view.
     */
    private fun renderRates() {
        binding.rateTable.setData(openRatesOutput?.ratesContainer)
        openRatesOutput?.selectedRateDetail?.let {
            // openRatesOutput is non-null here because selectedRateDetail was reached through it.
            showRateDetail(it, openRatesOutput!!.selectedRowIndex)
        }

        binding.amountView.setValueText(openRatesOutput?.selectedAmount)
        binding.amountView.setCurrency(openRatesOutput?.selectedCurrency)
    }

    fun showRateDetail(
        output: CurrencyHedgedDepositAccountCalculateRateMobileOutput?,
        index: Int
    ) {
        // A null output shows nothing. Otherwise its fields are copied into the time-deposit
        // output type that setDetailData takes, and the detail is placed at sub-row 0 of the given
        // row.
        output?.let { it ->
            ETimeDepositAccountCalculateRateMobileOutput().apply {
                this.interestRate = it.interestRate
                this.totalInterestAmount = it.totalInterestAmount
                this.totalStoppageAmount = it.totalStoppageAmount
                this.lastAmount = it.lastAmount
                this.campName = it.campName
                this.dueMinPeriodNum = it.dueMinPeriodNum
                this.netInterestAmount = it.netInterestAmount
                this.dueDate = it.dueDate
            }.let {
                binding.rateTable.setDetailData(it, index, 0, true)
            }
        }
    }

    private fun setInputFieldVisible(visible: Boolean) {
        binding.inputField.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reached from the page opener. A valid, changed amount triggers a fetch and stops here.
     * Otherwise the all-rates view opens, including after an invalid amount has hidden the table.
     */
    private fun onAmountChanged() {
        val isAmountChanged =
            binding.amountView.isValid && binding.amountView.amount?.compareTo(openRatesOutput?.selectedAmount) != 0

        if (isAmountChanged) {
            submitAmount(null)
            return
        }

        if (!binding.amountView.isValid) {
            binding.rateTable.visibility = View.GONE
            openRatesOutput?.selectedAmount = BigDecimal.ZERO
        }

        val reference = WeakReference(this)
        // The helper gets the converter's right-hand amount and a callback holding the same weak
        // reference to this activity.
        TimeDepositRatesHelper.showAllRates(reference, true, "TL", binding.amountConverter.rightAmountValue, null, "VKY", TimeDepositRatesHelper.AllRatesCallback(true, reference))
    }

    /**
     * Applies the same rules as the keyboard back listener. Returning false leaves the editor
     * action to its default handling.
     */
    private fun resetAmountIfEmpty(): Boolean {
        if (binding.amountView.isValid) {
            submitAmount(null)
        } else {
            binding.rateTable.visibility = View.GONE
            openRatesOutput?.selectedAmount = BigDecimal.ZERO
        }

        return false
    }

    /**
     * selectedAmount is zeroed so that resubmitting the same amount sends another request after a
     * failure.
     */
    private fun clearRates() {
        openRatesOutput?.selectedAmount = BigDecimal.ZERO

        openRatesOutput?.ratesContainer = null

        binding.rateTable.visibility = View.GONE
        binding.rateTable.clearDetail()
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_FM_CURRENCY_HEDGED_DEPOSIT_OPEN
    }

    override fun requiresSession(): Boolean {
        // The screen is only shown within a logged-in session.
        return true
    }

    override fun onSubmit() {
        // The user can only submit rates that match the entered amount. A changed amount triggers
        // a refresh instead, and the user must submit again.
        if(binding.amountView.amount.compareTo(openRatesOutput?.selectedAmount) != 0) {
            submitAmount(null)
            return
        }

        val input = ETimeDepositAccountOpenExtensionMobileInput().apply {
            this.accountName = binding.inputField.textValue
            this.selectedAccountsAmounts = pageInitParams?.selectedAccountsAmounts
        }
        // The account name and the init params' amounts go to the extension service, and the
        // navigator finishes this activity after launching it.
        AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish("cs//investments/fmcurrencyhedgeddepositaccount/open/extension", input, null)
    }
}
