package com.solrotro.pfm.activity.trans.stocks.mystockorders

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.StockSelectionPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.investments.stockorder.mystockorders.MyStockOrdersEntryMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.investments.stock.mystockorders.MyStockOrdersDetailedSearchEntryCustomArgs
import com.solrotro.pfm.output.investments.stock.mystockorders.MyStockOrdersDetailedSearchEntryMobileOutput
import com.solrotro.pfm.output.investments.stock.mystockorders.MyStockOrdersDetailedSearchListCustomArgs
import com.solrotro.pfm.output.investments.stock.nsdq.PortfolioStocksNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput
import shared.ActivityContentMyStockOrdersDetailedSearchBinding
import shared.DateFormats
import shared.DateIntervalRule
import shared.MaxMonthRule
import shared.OrderTypeAdapter
import shared.PageNavigator
import shared.PendingResults
import shared.PreferencesConfig
import shared.ResultCodes
import shared.StockPageKeys
import shared.StocksRequestMode
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale

class MyStockOrdersDetailedSearchActivity : BaseTransactionActivity() {

    private lateinit var binding: ActivityContentMyStockOrdersDetailedSearchBinding
    private var entryOutput: MyStockOrdersDetailedSearchEntryMobileOutput? = null
    private var customArgs: MyStockOrdersDetailedSearchEntryCustomArgs? = null
    private var orderTypeAdapter: OrderTypeAdapter? = null
    private var stocksForBuySell: StocksForBuySellNsdqMobileOutput? = null
    private val orderTypeBuy = "B"
    private val orderTypeSell = "S"
    private val marginStartDp = 16
    private val marginTopDp = 12
    private lateinit var orderKindSelector: SelectorView

    override fun createContentView(): View {
        val transactionActivity = LayoutInflater.from(this)
        binding = DataBindingUtil.inflate(transactionActivity, R.layout.activity_content_my_stock_orders_detailed_search, null, false)
        binding.searchLabel.setValueText(getString(R.string.stock_orders_search_label))

        val headerView = binding.dateRangePickerView.findViewById<View>(R.id.date_range_picker_view)
        val marginParam = marginStartDp
        val marginTopParam = marginTopDp

        // Margins are given in dp and converted to pixels
        if (headerView != null && headerView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = headerView.layoutParams as ViewGroup.MarginLayoutParams
            val scale = Resources.getSystem().displayMetrics.density
            // Converts dp to pixels with the system display density. At density 2.0 this gives
            // 32px start and end margins, a 24px top margin and a 0 bottom margin.
            layoutParams.setMargins((marginParam * scale).toInt(), (marginTopParam * scale).toInt(), (marginParam * scale).toInt(), (0 * scale).toInt())
            headerView.requestLayout()
        }

        // entryOutput is filled in read(). When it is null, the date pickers get no dates, bounds
        // or validation rules.
        val entry = entryOutput
        if (entry != null) {
            val dateA = DateFormats.parser.parse(entry.startDate)
            val calendarStartdate = Calendar.getInstance()
            calendarStartdate.time = dateA
            binding.dateRangePickerView.setStartCalendar(this, calendarStartdate)

            val dateB = DateFormats.parser.parse(entry.endDate)
            val calendarFinishdate = Calendar.getInstance()
            calendarFinishdate.time = dateB
            binding.dateRangePickerView.write(this, calendarFinishdate)

            //Force the locale.
            val startdateStr = DateFormats.parser.parse(entry.startDate)
            val calendarstartdateStr = Calendar.getInstance()
            calendarstartdateStr.time = startdateStr

            val yazekiWebDateB = DateFormats.parser.parse(entry.endDate)
            val calendaryazekiWebDateB = Calendar.getInstance()
            calendaryazekiWebDateB.time = yazekiWebDateB

            val preferencesName = PreferencesConfig.preferencesName
            // Falls back to the "com.solrotro.preferences" file when no preferences name is
            // configured. Mode 0 opens the file as private to the app.
            val dilTercihi = (if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
                    else getSharedPreferences(preferencesName, 0)).getString("languagePref", null)

            // A missing or empty language preference defaults to "tr".
            val sDilTercihi = if (TextUtils.isEmpty(dilTercihi)) "tr" else dilTercihi
            val mLocale = Locale(sDilTercihi)

            // Sets both dates again with the user's language locale, so the pickers show them in
            // that language rather than the device default.
            binding.dateRangePickerView.startDate.setDate(this, calendarstartdateStr, mLocale)
            binding.dateRangePickerView.endDate.setDate(this, calendaryazekiWebDateB, mLocale)

            binding.dateRangePickerView.setEnablePastDates(true, true)

            // Date range start Date
            val startDate = DateFormats.parser.parse(entry.startDate ?: "")
            val calendarDateA = Calendar.getInstance()
            calendarDateA.time = startDate
            binding.dateRangePickerView.setStartDateStr(DateFormats.formatter.format(calendarDateA.time))

            // Date range end Date
            val finishDate = DateFormats.parser.parse(entry.endDate ?: "")
            val calendarDateB = Calendar.getInstance()
            calendarDateB.time = finishDate
            binding.dateRangePickerView.setFinishDateStr(DateFormats.formatter.format(calendarDateB.time))

            // Date range start date Min Date Limit
            val minDate = DateFormats.parser.parse(entry.minDate ?: "")
            val calendarMinDate = Calendar.getInstance()
            calendarMinDate.time = minDate
            binding.dateRangePickerView.setMinDateForFirstPicker(DateFormats.formatter.format(calendarMinDate.time))

            // Date range start date Max Date Limit
            val maxDate = DateFormats.parser.parse(entry.maxDate ?: "")
            val calendarMaxDate = Calendar.getInstance()
            calendarMaxDate.time = maxDate
            binding.dateRangePickerView.setMaxDateForFirstPicker(DateFormats.formatter.format(calendarMaxDate.time))

            // Date range end date Minimum Date Limit
            val minEndDate = DateFormats.parser.parse(entry.minDate ?: "")
            val calendarminEndDate = Calendar.getInstance()
            calendarminEndDate.time = minEndDate
            binding.dateRangePickerView.setMinDateForSecondPicker(DateFormats.formatter.format(calendarminEndDate.time))

            // Date range end date Maximum Date Limit
            val maxEndDate = DateFormats.parser.parse(entry.maxDate ?: "")
            val calendarEndmaxDate = Calendar.getInstance()
            calendarEndmaxDate.time = maxEndDate
            binding.dateRangePickerView.setMaxDateForSecondPicker(DateFormats.formatter.format(calendarEndmaxDate.time))

            binding.dateRangePickerView.addValidationRule(DateIntervalRule(resources.getString(R.string.err_date_range_date_interval_condition)))

            // Together with DateIntervalRule, this caps the chosen range at 6 months.
            val maxMonth = BigDecimal(6)
            val errorDecisiveMaxMonth = resources.getString(R.string.err_date_range_date_interval_max_month_condition)
            binding.dateRangePickerView.addValidationRule(MaxMonthRule(maxMonth, errorDecisiveMaxMonth))
        }

        orderTypeAdapter = OrderTypeAdapter(this, entryOutput?.orderTypes)
        val taxTypeSelectorView = binding.orderKindSelector
        val appliedAdapter = orderTypeAdapter
        val orderTypes: List<ComboOutputData> = entryOutput?.orderTypes ?: emptyList()
        taxTypeSelectorView.setDataSource(orderTypes)

        if (appliedAdapter != null) {
            // Keeps the selector text, its data object and the adapter index in step, so the list
            // reopens on the last pick.
            appliedAdapter.setOnSelectionListener { index, item ->
                if (item is ComboOutputData) {
                    taxTypeSelectorView.setDataObject(item)
                    taxTypeSelectorView.setValueText(item.displayValue)
                    appliedAdapter.selectedIndex = index
                }
            }
        }

        taxTypeSelectorView.setOnClickListener { refreshOrderTypes(appliedAdapter) }
        val selectedorderTypes: List<ComboOutputData> = entryOutput?.orderTypes ?: emptyList()
        val selectedOrderType = selectedOrderTypeIndex(selectedorderTypes)
        // Needs orderTypes to hold at least one item, since index 0 is read even when no item is
        // flagged. A null or empty list makes this lookup throw.
        taxTypeSelectorView.setDataObject(selectedorderTypes[selectedOrderType])
        taxTypeSelectorView.setValueText(selectedorderTypes[selectedOrderType].displayValue)

        if (appliedAdapter != null) {
            appliedAdapter.selectedIndex = selectedOrderType
        }

        val request = BaseGsonInput()
        val serviceLauncher = ServiceLauncher(WeakReference(this))
        serviceLauncher.launch(request, StocksRequestMode(), { result ->
            val stocks = result as? StocksForBuySellNsdqMobileOutput
            stocksForBuySell = stocks

            if (stocks != null) {
                // Clears the index, data object and text before the new data source is attached,
                // so no earlier pick survives a reload.
                binding.stockSelector.selectedIndex = -1
                binding.stockSelector.setDataObject(null)
                binding.stockSelector.clear()
                binding.stockSelector.setDataSource(stocks)
                // The selector becomes clickable only after the stock list arrives. This keeps
                // openStockSelection from casting a data source that was never set.
                binding.stockSelector.setClickable(true)
                binding.stockSelector.setOnClickListener { openStockSelection() }
            }
        }, { result ->
            read(result, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
        })

        // onActionButtonClick reads the order type from this view's selectedIndex.
        orderKindSelector = binding.root.findViewById(R.id.orderKindSelector)
        return binding.root
    }

    private fun refreshOrderTypes(adapter: OrderTypeAdapter?) {
        // The order type list is not reopened while the activity is stopped.
        if (activityStatus != ActivityStatus.STOPPED && adapter != null) {
            adapter.read()
        }
    }

    private fun openStockSelection() {
        val stockCode = binding.stockSelector.getDataObject()
        val output = binding.stockSelector.selectedIndex

        val pageParams = StockSelectionPageInitializationParameters(stockCode, output, StockPageKeys.sourceName)
        val navigator = PageNavigator(WeakReference(this))
        val stocks = binding.stockSelector.getDataSource() as StocksForBuySellNsdqMobileOutput
        navigator.navigateForResult("cs//investments/stockcodensdqselection", stocks, pageParams)
    }

    override fun read(output: BaseOutputBean?, customArgs: BaseOutputBean?) {
        super.read(output, customArgs)
        this.entryOutput = output as? MyStockOrdersDetailedSearchEntryMobileOutput
        this.customArgs = customArgs as? MyStockOrdersDetailedSearchEntryCustomArgs
    }

    // Builds the search request from the form and opens the result list
    override fun onActionButtonClick() {
        if (isValid()) {

            // Without an investment account in customArgs, input stays null and no search is
            // started.
            var input: MyStockOrdersEntryMobileInput? = null
            val investmentAccount: InvestmentAccountsNwMobileOutput? = this.customArgs?.investmentAccount
            if (investmentAccount != null) {
                input = MyStockOrdersEntryMobileInput()
                input.setInvestmentAccount(investmentAccount.itemValue)
                // Asks for the first page of results, starting at offset "0".
                input.setFirstRequest(true)
                input.setCurrentOffset("0")
                input.setTermChanged(false)
                // The cast needs the selector to hold a PortfolioStocksNsdqMobileOutput, which
                // onActivityResult stores after a stock is picked. Until then the data object is
                // the null set when the stock list loaded.
                input.setEmirHisseKodu((binding.stockSelector.getDataObject() as PortfolioStocksNsdqMobileOutput).stockCode)
                // Only index 0 maps to "B" and index 1 to "S". Any other index leaves the process
                // type unset on the request.
                if (orderKindSelector.selectedIndex == 0) {
                    input.setEmirIslemTipi(orderTypeBuy)
                } else if (orderKindSelector.selectedIndex == 1) {
                    input.setEmirIslemTipi(orderTypeSell)
                }
                input.setStartDate(binding.dateRangePickerView.startDate.write())
                input.setEndDate(binding.dateRangePickerView.endDate.write())
            }

            if (input != null) {
                val navigator = PageNavigator(WeakReference(this))
                val args = MyStockOrdersDetailedSearchListCustomArgs()
                // The list page gets the same criteria as the request, so it can show what was
                // searched for.
                args.setInvestmentAccount(customArgs?.investmentAccount)
                args.setStockCode(input.getEmirHisseKodu())
                args.setProcessType(input.getEmirIslemTipi())
                args.setStartDate(input.getStartDate())
                args.setEndDate(input.getEndDate())
                navigator.read("cs//invst/mystockorders/search/list", input, args)
            }
        }
    }

    override fun getButtonTitle(): String {
        val buttonTitle = resources.getString(R.string.display_button_title)

        return buttonTitle
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //If the result code is received successfully, the selected stock will be selected on the selector.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                102 -> {
                    // The picked stock is read from PendingResults, not from the returned Intent.
                    val selectedStock = PendingResults.take(ResultCodes.stockSelection)
                    if (selectedStock != null) {
                        binding.stockSelector.setDataObject(selectedStock)
                        binding.stockSelector.setValueText((selectedStock as PortfolioStocksNsdqMobileOutput).stockCode)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returns the index of the last item flagged selectedItem, because the loop never stops
         * early, or 0 when none is flagged. For flags [false, true, true] it returns 2; for
         * [false, false] it returns 0.
         */
        private fun selectedOrderTypeIndex(list: List<ComboOutputData>): Int {
            val length = list.size
            var index = 0
            for (i in 0 until length) {
                if (list[i].selectedItem) {
                    index = i
                }
            }

            return index
        }
    }
}
