/*
 * Runs the screen for opening a currency-hedged deposit account. The user enters an amount, the
 * screen loads a rate table for it from the open-rates service, and picking a rate fetches a
 * detail for that row from the calculate-rate service. Submitting sends the account name and the
 * selected accounts' amounts to the extension endpoint, which then closes the screen. All of these
 * paths share `out`, whose `selectedAmount` records the amount the shown rates belong to. Rate
 * selection, the converter click and submit each compare the entered amount with it and reload the
 * rates first if they differ.
 */
package com.solrotro.pfm.activity.trans.yuvamcurrencyhedgeddepositaccount

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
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
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenRatesMobileOutput
import com.solrotro.pfm.output.investments.currencyhedged.rates.CurrencyHedgedDepositAccountCalculateRateMobileOutput
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView
import common.ActivityYvmCurrencyHedgedDepositAccountOpenRatesBinding
import app.core.AccountDetailNavigator
import app.core.AlphanumericValidator
import app.core.IntValued
import app.core.InvestmentsService
import app.core.PreferenceStore2
import app.core.Validator
import common.TimeDepositRatesHelper
import o.GtWarningAlertDialogBean
import o.GtWarningDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal

class YVMCurrencyHedgedDepositAccountOpenRatesActivity : BaseTransactionEntryActivity() {

    /**
     * Last rates response. Its `selectedAmount` decides whether the rates are stale: setting it to
     * zero makes the next valid amount count as new. `compareTo` is used on it, so 1000.0 and
     * 1000.00 count as the same amount.
     */
    private var out: CurrencyHedgedDepositAccountOpenRatesMobileOutput? = null
    private lateinit var gtWarningDialog: GtWarningDialog
    private var pageInitParams: FMCurrencyHedgedDepositAccountOpenRatesPageInitParams? = null
    private lateinit var gtWarningAlertDialogBean: GtWarningAlertDialogBean
    private lateinit var binding: ActivityYvmCurrencyHedgedDepositAccountOpenRatesBinding
    /**
     * Backing list handed once to the adapter. It is refilled in place rather than replaced, so
     * the adapter keeps the same list reference.
     */
    private val additionalInterestList = ArrayList<ComboOutputData>()

    private val tableSelectListener: ETimeDepositAccountRateTableView.TableSelectListener =
        object : ETimeDepositAccountRateTableView.TableSelectListener {
            // Passing the combo value makes `refreshRates` reload even when the amount has not
            // changed.
            override fun onComboItemSelected(tableView: ETimeDepositAccountRateTableView, index: Int, itemValue: String) {
                refreshRates(itemValue)
            }

            override fun onDetailCloseRequested(tableView: ETimeDepositAccountRateTableView) {
                tableView.clearDetail()
            }

            // Wraps the table's message in an `ErrorOutput` so the standard error dialog can show
            // it, dismissed on close.
            override fun onAlert(message: String) {
                val output = ErrorOutput()
                output.exceptionInfo = message
                showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
            }

            override fun onRateSelected(tableView: ETimeDepositAccountRateTableView, rowIndex: Int, columnIndex: Int, itemValue: String) {
                // The entered amount differs from the one the rates were loaded for: reload them first
                if (binding.amountView.amount.compareTo(out?.selectedAmount) != 0) {
                    refreshRates(null)
                    return
                }
                // Reached only when the rates match the entered amount. The row string goes to the
                // service, and the reply is drawn under the tapped row.
                val input = CurrencyHedgedDepositAccountCalculateRateMobileInput()
                input.selectedRateRowString = itemValue
                ServiceLauncher(WeakReference(this@YVMCurrencyHedgedDepositAccountOpenRatesActivity))
                    .launch(input, InvestmentsService("currencyhedgeddepositcalculaterate", CurrencyHedgedDepositAccountCalculateRateMobileOutput::class.java), { bean ->
                        showRateDetail(bean as CurrencyHedgedDepositAccountCalculateRateMobileOutput, rowIndex)
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
        }

    /**
     * A valid amount triggers a reload. An invalid one hides the table and zeroes
     * `selectedAmount`, so the next valid amount always differs and reloads. Returning false
     * leaves the editor action unconsumed, so its default handling still runs.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, _, _ ->
        if (binding.amountView.isValid()) {
            refreshRates(null)
        } else {
            binding.rateTableView.visibility = View.GONE
            out?.selectedAmount = BigDecimal.ZERO
        }
        false
    }

    /**
     * Applies the same reload-or-hide rule when the keyboard is closed with back.
     */
    private val keyBoardBackPressListener = AmountView.KeyBoardBackPressListener {
        if (binding.amountView.isValid()) {
            refreshRates(null)
        } else {
            binding.rateTableView.visibility = View.GONE
            out?.selectedAmount = BigDecimal.ZERO
        }
    }

    /**
     * Only arguments of the expected types are kept. Anything else leaves the field as it was,
     * possibly null.
     */
    override fun applySavedData(output: BaseOutputBean?, initParams: BaseOutputBean?) {
        if (output is CurrencyHedgedDepositAccountOpenRatesMobileOutput) {
            out = output
        }
        if (initParams is FMCurrencyHedgedDepositAccountOpenRatesPageInitParams) {
            pageInitParams = initParams
        }
    }

    override fun createContentView(): View {
        binding = ActivityYvmCurrencyHedgedDepositAccountOpenRatesBinding.inflate(layoutInflater)
        binding.rateTableView.setTableSelectListener(tableSelectListener)
        val drawable = ContextCompat.getDrawable(this, R.drawable.close_icon)
        val continueText = resources.getString(R.string.dcs_offer_popup_button_title_continue)
        // Placeholder bean with empty header and text. `informationDialog` builds the real one
        // from its flags and drawables.
        gtWarningAlertDialogBean = GtWarningAlertDialogBean(true, true, true, null, drawable, "", "",
            continueText, null, null, null, false, {}, {})
        gtWarningDialog = GtWarningDialog(gtWarningAlertDialogBean, this)
        binding.amountView.editText.setOnEditorActionListener(editorActionListener)
        binding.amountView.setKeyBoardBackPressCalled(keyBoardBackPressListener)
        binding.amountConverterView.setLeftAmountLabelText(resources.getString(R.string.foreign_money_currency_hedged_currency_amount))
        binding.amountConverterView.setRightAmountLabelText(resources.getString(R.string.foreign_money_currency_hedged_tl_amount))
        // Fills the converter from the init params. It is disabled just after, so these values are
        // display-only.
        binding.amountConverterView.setLeftAmount(pageInitParams?.leftAmount)
        binding.amountConverterView.setRightAmount(pageInitParams?.rightAmount)
        binding.amountConverterView.setDisabled(true)
        // When an account currency is known, the label is replaced by the parametric string with
        // "%@" swapped for it, for example "USD".
        pageInitParams?.selectedAccountCurrency?.let { selectedAccountCurrency ->
            binding.amountConverterView.setLeftAmountLabelText(
                resources.getString(R.string.foreign_money_currency_hedged_currency_amount_parametric)
                    .replace("%@", selectedAccountCurrency)
            )
        }
        // Name rules: it must be filled in, must pass the alphanumeric check, and is capped at 20
        // characters.
        binding.accountNameInput.addValidator(Validator(resources.getString(R.string.please_enter)))
        binding.accountNameInput.addValidator(AlphanumericValidator(resources.getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)))
        binding.accountNameInput.setMaxLength(20)
        binding.accountNameCheckBox.visibility = View.VISIBLE
        // The name field is shown only while the checkbox is checked.
        binding.accountNameCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.accountNameInput.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        binding.infoPageOpener.setOnPageOpenerClicked { informationDialog() }
        // Draws any restored rates, detail, amount and currency before the user types anything.
        bindRates()
        val additionalInterests = out?.additionalInterestList
        if (!additionalInterests.isNullOrEmpty()) {
            additionalInterestList.clear()
            additionalInterestList.addAll(out!!.additionalInterestList!!)
            binding.additionalInterestContainer.visibility = View.VISIBLE
            val preferencesName = PreferenceStore2.customPreferenceName
            // Reads "languagePref" from the custom preference file if one is named, otherwise from
            // the default file. A missing or empty value falls back to "tr", which decides where
            // the percent sign goes.
            var localLang = (if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
            else getSharedPreferences(preferencesName, Context.MODE_PRIVATE)).getString("languagePref", null)
            if (TextUtils.isEmpty(localLang)) {
                localLang = "tr"
            }
            val recyclerView = binding.additionalInterestRecyclerView
            val listContainerModel = BaseRecyclerViewAdapter.ListContainerModel(false, "", additionalInterestList, null)
            val recyclerViewListCustomArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                AdditionalRatesFactory(localLang!!), listContainerModel)
            val adapter = BaseRecyclerViewAdapter(this, recyclerViewListCustomArgs.listListAdapterHolderImp,
                recyclerViewListCustomArgs.listModel)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
        } else {
            binding.additionalInterestContainer.visibility = View.GONE
        }
        // With a valid amount that differs from the loaded one, this only reloads and stops. With
        // a matching amount, or with an invalid amount (after hiding the table and zeroing), it
        // goes on to open the full TL rate list for the converter's right-hand amount.
        binding.amountConverterClickArea.setOnClickListener {
            if (binding.amountView.isValid) {
                val amount = binding.amountView.amount
                if (amount == null || amount.compareTo(out?.selectedAmount) != 0) {
                    refreshRates(null)
                    return@setOnClickListener
                }
            }
            if (!binding.amountView.isValid) {
                binding.rateTableView.visibility = View.GONE
                out?.selectedAmount = BigDecimal.ZERO
            }
            val reference = WeakReference(this)
            TimeDepositRatesHelper.showAllRates(reference, true, "TL", binding.amountConverterView.rightAmountValue, null, "VKU",
                TimeDepositRatesHelper.AllRatesCallback(true, reference))
        }
        return binding.root
    }

    /**
     * A null combo value means an amount-driven refresh. It is skipped when the amount equals
     * `selectedAmount`: loaded for 1000 and entered 1000.00 gives `compareTo` 0, so no call is
     * made.
     */
    private fun refreshRates(selectedComboItemValue: String?) {
        if (selectedComboItemValue == null && binding.amountView.amount.compareTo(out?.selectedAmount) == 0) {
            return
        }
        // Recorded before the request starts, so a repeat trigger with the same amount during the
        // request returns early.
        out?.selectedAmount = binding.amountView.amount
        val input = CurrencyHedgedDepositAccountOpenRatesMobileInput()
        input.amount = binding.amountView.amount
        input.selectedComboItemValue = selectedComboItemValue
        input.operation = "R"
        ServiceLauncher(WeakReference(this))
            .launch(input, InvestmentsService("currencyhedgeddepositopenrates", CurrencyHedgedDepositAccountOpenRatesMobileOutput::class.java), { bean ->
                binding.amountView.clearInfoText()
                // The whole response replaces `out`, so later comparisons use the amount the
                // service sent back. `bindRates` also writes that amount into the input.
                out = bean as CurrencyHedgedDepositAccountOpenRatesMobileOutput
                binding.rateTableView.visibility = View.VISIBLE
                bindRates()
            }, {
                // On failure the amount is zeroed and the rates dropped, so the same amount is
                // requested again.
                out?.selectedAmount = BigDecimal.ZERO
                out?.ratesContainer = null
                binding.rateTableView.visibility = View.GONE
                binding.rateTableView.clearDetail()
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    /**
     * Pushes `out` into the views. A saved detail is redrawn only when both the detail and its row
     * index are present. A null `out` passes nulls to every setter.
     */
    private fun bindRates() {
        binding.rateTableView.setData(out?.ratesContainer)
        if (out?.selectedRateDetail != null && out?.selectedRowIndex != null) {
            showRateDetail(out!!.selectedRateDetail, out!!.selectedRowIndex)
        }
        binding.amountView.setValueText(out?.selectedAmount)
        binding.amountView.setCurrency(out?.selectedCurrency)
    }

    /**
     * The table's detail view takes the time-deposit output type, so the matching fields are
     * copied across. The column is always 0. A null response draws nothing.
     */
    fun showRateDetail(output: CurrencyHedgedDepositAccountCalculateRateMobileOutput?, rowIndex: Int) {
        if (output != null) {
            val detail = ETimeDepositAccountCalculateRateMobileOutput()
            detail.interestRate = output.interestRate
            detail.totalInterestAmount = output.totalInterestAmount
            detail.totalStoppageAmount = output.totalStoppageAmount
            detail.lastAmount = output.lastAmount
            detail.campName = output.campName
            detail.dueMinPeriodNum = output.dueMinPeriodNum
            detail.netInterestAmount = output.netInterestAmount
            detail.dueDate = output.dueDate
            binding.rateTableView.setDetailData(detail, rowIndex, 0, true)
        }
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_YVM_CURRENCY_HEDGED_DEPOSIT_OPEN
    }

    /**
     * If the amount was changed since the rates loaded, this reloads instead of submitting, and
     * the user has to submit again. Otherwise the navigator calls the extension service and
     * finishes the activity.
     */
    override fun onSubmit() {
        if (binding.amountView.amount.compareTo(out?.selectedAmount) != 0) {
            refreshRates(null)
            return
        }
        val input = ETimeDepositAccountOpenExtensionMobileInput()
        input.accountName = binding.accountNameInput.textValue
        input.selectedAccountsAmounts = pageInitParams?.selectedAccountsAmounts
        AccountDetailNavigator(WeakReference(this))
            .launchServiceAndFinish("cs//investments/yvmcurrencyhedgeddepositaccount/open/extension", input, null)
    }

    private fun informationDialog() {
        // The dialog is rebuilt from a bean with this popup's texts each time it is opened.
        gtWarningAlertDialogBean = GtWarningAlertDialogBean(gtWarningAlertDialogBean.showIcon, gtWarningAlertDialogBean.showTitle,
            gtWarningAlertDialogBean.showCloseImage, gtWarningAlertDialogBean.drawableTop, gtWarningAlertDialogBean.closeImageDrawable,
            resources.getString(R.string.yuvam_account_popup_header), resources.getString(R.string.yuvam_account_popup_text),
            resources.getString(R.string.ok), null, null, null, false, { gtWarningDialog.dismiss() }, {})
        // A new dialog is made from the new bean, and its OK action dismisses whichever dialog the
        // field holds at that moment, which is this one.
        gtWarningDialog = GtWarningDialog(gtWarningAlertDialogBean, this)
        gtWarningDialog.show()
    }

    override fun isSubmitButtonHidden(): Boolean {
        return false
    }

    /**
     * Row factory for the extra-interest list. Every view type uses the same layout, and `lang`
     * only controls where the percent sign is placed.
     */
    private inner class AdditionalRatesFactory(val lang: String) : BaseRecyclerViewAdapter.AdapterDelegate() {

        override fun createHolder(
            itemView: View,
            listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder {
            return AdditionalRateViewHolder(itemView, listAdapterHolderImp, listener)
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.row_type_rates_additional_list_item
        }

        inner class AdditionalRateViewHolder(
            itemView: View,
            listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ) : BaseRecyclerViewAdapter.ViewHolder(itemView, listAdapterHolderImp, listener) {
            /**
             * The `!!` fails at row creation if the layout lacks either view.
             */
            private var dayTextView: TextView = itemView.findViewById(R.id.tvDay)!!
            private var rateTextView: TextView = itemView.findViewById(R.id.tvRate)!!

            override fun bindData(context: Context, anyObject: Any, position: Int, selected: Boolean, itemView: BaseRecyclerViewAdapter.ViewHolder) {
                super.bindData(context, anyObject, position, selected, itemView)
                // The cast assumes the list holds only `ComboOutputData`, which is how
                // `additionalInterestList` is filled.
                val data = anyObject as ComboOutputData
                // Day text is the item's display name followed by the localized "daily" suffix.
                dayTextView.text = "${data.displayName} " +
                    this@YVMCurrencyHedgedDepositAccountOpenRatesActivity.resources.getString(R.string.yuvam_account_daily)
                // Turkish puts the percent sign before the number
                rateTextView.text = if (lang == "tr") "%${data.displayValue}" else "${data.displayValue}%"
            }
        }
    }
}
