/*
 * Runs the detailed search form for stock orders: a date range picker, an order type selector and
 * a stock selector, whose criteria are packed into a request for a list page. applySavedData
 * stores the entry output and custom args, and createContentView uses the entry output to set up
 * dates, bounds, validators and order types. It then asks a service for the buy/sell stock list
 * and fills the stock selector when it arrives. Tapping that selector opens a selection page, and
 * onActivityResult takes the picked stock from SessionStore. onSubmit reads all three controls
 * plus the investment account from the custom args.
 */
package com.solrotro.pfm.activity.trans.stocks.mystockorders

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.core.AccountDetailNavigator
import app.core.CardSelectionKeys
import app.core.ComboPickerDialog
import app.core.DateFormats
import app.core.DateOrderValidator
import app.core.PreferenceStore2
import app.core.RowTypeConstants
import app.core.SessionStore
import app.core.StocksForBuySellNsdqMobileOutputSpec
import core.NavigationTarget
import o.MaxMonthValidator
import shared.ActivityContentMyStockOrdersDetailedSearchBinding
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale

class MyStockOrdersDetailedSearchActivity : BaseTransactionActivity() {

    private lateinit var binding: ActivityContentMyStockOrdersDetailedSearchBinding
    /**
     * Set only by applySavedData. When null, createContentView skips all date setup and the order
     * type list is empty.
     */
    private var entryOutput: MyStockOrdersDetailedSearchEntryMobileOutput? = null
    /**
     * Supplies the investment account. Without one, onSubmit builds no request and opens nothing.
     */
    private var customArgs: MyStockOrdersDetailedSearchEntryCustomArgs? = null
    private var orderTypeAdapter: ComboPickerDialog? = null
    private var stocksForBuySell: StocksForBuySellNsdqMobileOutput? = null
    /**
     * Sent as emirIslemTipi when the order kind selector is at index 0. orderTypeSell is sent at
     * index 1.
     */
    private val orderTypeBuy = "B"
    private val orderTypeSell = "S"
    /**
     * Both margins are in dp and are scaled to pixels by the screen density in createContentView.
     */
    private val marginStartDp = 16
    private val marginTopDp = 12
    /**
     * Assigned at the end of createContentView. onSubmit reads its selectedIndex, so it must not
     * run before the view is created.
     */
    private lateinit var orderKindSelector: SelectorView

    override fun createContentView(): View {
        val transactionActivity = LayoutInflater.from(this)
        binding = ActivityContentMyStockOrdersDetailedSearchBinding.inflate(transactionActivity)
        binding.searchLabel.setValueText(getString(R.string.stock_orders_search_label))

        // The lookup can return null, or a view without margin params. In that case the header
        // keeps its layout margins.
        val headerView = binding.dateRangePickerView.findViewById<View>(R.id.date_range_picker_view)
        val marginParam = marginStartDp
        val marginTopParam = marginTopDp

        // Margins are given in dp and converted to pixels
        if (headerView != null && headerView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = headerView.layoutParams as ViewGroup.MarginLayoutParams
            // The system display density scales dp to pixels. For example, a density of 2.0 gives
            // 32 px on the left and right, 24 px on top, and 0 at the bottom.
            val scale = Resources.getSystem().displayMetrics.density
            layoutParams.setMargins((marginParam * scale).toInt(), (marginTopParam * scale).toInt(), (marginParam * scale).toInt(), (0 * scale).toInt())
            headerView.requestLayout()
        }

        // entryOutput is filled in applySavedData(). When it is null, the date pickers get no dates, bounds
        // or validation rules.
        val entry = entryOutput
        if (entry != null) {
            val dateA = DateFormats.DATE_FORMAT.parse(entry.startDate)
            val calendarStartdate = Calendar.getInstance()
            calendarStartdate.time = dateA
            binding.dateRangePickerView.initFirstPicker(this, calendarStartdate)

            val dateB = DateFormats.DATE_FORMAT.parse(entry.endDate)
            val calendarFinishdate = Calendar.getInstance()
            calendarFinishdate.time = dateB
            binding.dateRangePickerView.initSecondPicker(this, calendarFinishdate)

            //Force the locale.
            val startdateStr = DateFormats.DATE_FORMAT.parse(entry.startDate)
            val calendarstartdateStr = Calendar.getInstance()
            calendarstartdateStr.time = startdateStr

            val yazekiWebDateB = DateFormats.DATE_FORMAT.parse(entry.endDate)
            val calendaryazekiWebDateB = Calendar.getInstance()
            calendaryazekiWebDateB.time = yazekiWebDateB

            // Both pickers' dialogs get a locale built from the saved language preference rather
            // than the device default.
            val preferencesName = PreferenceStore2.customPreferenceName
            // Falls back to the "com.solrotro.preferences" file when no preferences name is
            // configured. Mode 0 opens the file as private to the app.
            val dilTercihi = (if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
                    else getSharedPreferences(preferencesName, 0)).getString("languagePref", null)

            // A missing or empty preference falls back to "tr". A stored "en" would give
            // Locale("en").
            val sDilTercihi = if (TextUtils.isEmpty(dilTercihi)) "tr" else dilTercihi
            val mLocale = Locale(sDilTercihi)

            binding.dateRangePickerView.firstPicker.initDialog(this, calendarstartdateStr, mLocale)
            binding.dateRangePickerView.secondPicker.initDialog(this, calendaryazekiWebDateB, mLocale)

            binding.dateRangePickerView.setEnablePastDates(true, true)

            // Date range start Date
            val startDate = DateFormats.DATE_FORMAT.parse(entry.startDate ?: "")
            val calendarDateA = Calendar.getInstance()
            calendarDateA.time = startDate
            binding.dateRangePickerView.setStartDateStr(DateFormats.DATE_FORMAT.format(calendarDateA.time))

            // Date range end Date
            val finishDate = DateFormats.DATE_FORMAT.parse(entry.endDate ?: "")
            val calendarDateB = Calendar.getInstance()
            calendarDateB.time = finishDate
            binding.dateRangePickerView.setFinishDateStr(DateFormats.DATE_FORMAT.format(calendarDateB.time))

            // Date range start date Min Date Limit
            val minDate = DateFormats.DATE_FORMAT.parse(entry.minDate ?: "")
            val calendarMinDate = Calendar.getInstance()
            calendarMinDate.time = minDate
            binding.dateRangePickerView.setMinDateForFirstPicker(DateFormats.DATE_FORMAT.format(calendarMinDate.time))

            // Date range start date Max Date Limit
            val maxDate = DateFormats.DATE_FORMAT.parse(entry.maxDate ?: "")
            val calendarMaxDate = Calendar.getInstance()
            calendarMaxDate.time = maxDate
            binding.dateRangePickerView.setMaxDateForFirstPicker(DateFormats.DATE_FORMAT.format(calendarMaxDate.time))

            // Date range end date Minimum Date Limit
            val minEndDate = DateFormats.DATE_FORMAT.parse(entry.minDate ?: "")
            val calendarminEndDate = Calendar.getInstance()
            calendarminEndDate.time = minEndDate
            binding.dateRangePickerView.setMinDateForSecondPicker(DateFormats.DATE_FORMAT.format(calendarminEndDate.time))

            // Date range end date Maximum Date Limit
            val maxEndDate = DateFormats.DATE_FORMAT.parse(entry.maxDate ?: "")
            val calendarEndmaxDate = Calendar.getInstance()
            calendarEndmaxDate.time = maxEndDate
            binding.dateRangePickerView.setMaxDateForSecondPicker(DateFormats.DATE_FORMAT.format(calendarEndmaxDate.time))

            // Two validators are added in order: one with the date order error message, and one
            // with a limit of 6 and the max-month error message.
            binding.dateRangePickerView.addValidator(DateOrderValidator(resources.getString(R.string.err_date_range_date_interval_condition)))

            val maxMonth = BigDecimal(6)
            val errorDecisiveMaxMonth = resources.getString(R.string.err_date_range_date_interval_max_month_condition)
            binding.dateRangePickerView.addValidator(MaxMonthValidator(maxMonth, errorDecisiveMaxMonth))
        }

        // The dialog and the selector get the same orderTypes list. The dialog gets null when
        // there is no entry output, while the selector gets an empty list.
        orderTypeAdapter = ComboPickerDialog(this, entryOutput?.orderTypes)
        val taxTypeSelectorView = binding.orderKindSelector
        val appliedAdapter = orderTypeAdapter
        val orderTypes: List<ComboOutputData> = entryOutput?.orderTypes ?: emptyList()
        taxTypeSelectorView.setDataSource(orderTypes)

        if (appliedAdapter != null) {
            // A pick in the dialog puts the item on the selector view and stores its index in the
            // dialog, so reopening the dialog shows the same choice.
            appliedAdapter.setItemSelectListener { index, item ->
                if (item is ComboOutputData) {
                    taxTypeSelectorView.setDataObject(item)
                    taxTypeSelectorView.setValueText(item.displayValue)
                    appliedAdapter.selectedIndex = index
                }
            }
        }

        taxTypeSelectorView.setOnClickListener { refreshOrderTypes(appliedAdapter) }
        val selectedorderTypes: List<ComboOutputData> = entryOutput?.orderTypes ?: emptyList()
        // Preselects the item that the entry output flags as selected, or the first one if none is
        // flagged.
        val selectedOrderType = selectedOrderTypeIndex(selectedorderTypes)
        taxTypeSelectorView.setDataObject(selectedorderTypes[selectedOrderType])
        taxTypeSelectorView.setValueText(selectedorderTypes[selectedOrderType].displayValue)

        if (appliedAdapter != null) {
            appliedAdapter.selectedIndex = selectedOrderType
        }

        // The stock list request carries no fields beyond an empty BaseGsonInput.
        val request = BaseGsonInput()
        val serviceLauncher = ServiceLauncher(WeakReference(this))
        serviceLauncher.launch(request, StocksForBuySellNsdqMobileOutputSpec(), { result ->
            val stocks = result as? StocksForBuySellNsdqMobileOutput
            stocksForBuySell = stocks

            if (stocks != null) {
                // The selector is reset before the new list is attached: no index, no data object,
                // no text. Any earlier pick is dropped, and onSubmit then sends no stock code
                // until a new one is picked.
                binding.stockSelector.selectedIndex = -1
                binding.stockSelector.setDataObject(null)
                binding.stockSelector.clear()
                binding.stockSelector.setDataSource(stocks)
                binding.stockSelector.setClickable(true)
                // The selector only becomes tappable once a stock list has loaded.
                binding.stockSelector.setOnClickListener { openStockSelection() }
            }
        }, { result ->
            showErrorDialog(result, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
        })

        // onSubmit reads the order type from this view's selectedIndex.
        orderKindSelector = binding.orderKindSelector
        return binding.root
    }

    private fun refreshOrderTypes(adapter: ComboPickerDialog?) {
        // The dialog is not shown while the activity is stopped, or when no adapter exists.
        if (activityStatus != ActivityStatus.STOPPED && adapter != null) {
            adapter.show()
        }
    }

    private fun openStockSelection() {
        // The current stock object and index go to the selection page, so it can show what is
        // already chosen.
        val stockCode = binding.stockSelector.getDataObject()
        val output = binding.stockSelector.selectedIndex

        val pageParams = StockSelectionPageInitializationParameters(stockCode, output, RowTypeConstants.stock)
        val navigator = AccountDetailNavigator(WeakReference(this))
        val stocks = binding.stockSelector.getDataSource() as StocksForBuySellNsdqMobileOutput
        // The request code comes from the same route string. onActivityResult only reacts to
        // request code 102.
        navigator.navigateToPage("cs//investments/stockcodensdqselection", stocks, pageParams, NavigationTarget.findRequestCode("cs//investments/stockcodensdqselection"))
    }

    override fun applySavedData(output: BaseOutputBean?, customArgs: BaseOutputBean?) {
        // Safe casts leave either field null when the saved beans are of other types.
        super.applySavedData(output, customArgs)
        this.entryOutput = output as? MyStockOrdersDetailedSearchEntryMobileOutput
        this.customArgs = customArgs as? MyStockOrdersDetailedSearchEntryCustomArgs
    }

    // Builds the search request from the form and opens the result list
    override fun onSubmit() {
        // Nothing is sent unless validateForm passes. That check is inherited from the base class.
        if (validateForm()) {

            var input: MyStockOrdersEntryMobileInput? = null
            val investmentAccount: InvestmentAccountsNwMobileOutput? = this.customArgs?.investmentAccount
            if (investmentAccount != null) {
                input = MyStockOrdersEntryMobileInput()
                input.investmentAccount = investmentAccount.itemValue
                input.firstRequest = true
                // The request starts at offset "0" and is marked as a first request with no term
                // change.
                input.currentOffset = "0"
                input.termChanged = false
                // The stock code comes from the PortfolioStocksNsdqMobileOutput that
                // onActivityResult stores after a stock is picked. Until then the data object is
                // the null set when the stock list loaded, and no stock code is set.
                input.emirHisseKodu = (binding.stockSelector.getDataObject() as? PortfolioStocksNsdqMobileOutput)?.stockCode
                // Index 0 maps to "B" and index 1 to "S". Any other index leaves emirIslemTipi
                // unset.
                if (orderKindSelector.selectedIndex == 0) {
                    input.emirIslemTipi = orderTypeBuy
                } else if (orderKindSelector.selectedIndex == 1) {
                    input.emirIslemTipi = orderTypeSell
                }
                // Both dates are taken as formatted by the pickers themselves, not from the entry
                // output.
                input.startDate = binding.dateRangePickerView.firstPicker.getFormattedDate()
                input.endDate = binding.dateRangePickerView.secondPicker.getFormattedDate()
            }

            if (input != null) {
                val navigator = AccountDetailNavigator(WeakReference(this))
                // The list page's args repeat the request's account, stock code, process type and
                // dates, so it receives the same criteria the request was built from.
                val args = MyStockOrdersDetailedSearchListCustomArgs()
                args.setInvestmentAccount(customArgs?.investmentAccount)
                args.setStockCode(input.emirHisseKodu)
                args.setProcessType(input.emirIslemTipi)
                args.setStartDate(input.startDate)
                args.setEndDate(input.endDate)
                navigator.launchPage("cs//invst/mystockorders/search/list", input, args)
            }
        }
    }

    override fun getSubmitButtonText(): String {
        // The submit button uses the display button title string.
        val buttonTitle = resources.getString(R.string.display_button_title)

        return buttonTitle
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //If the result code is received successfully, the selected stock will be selected on the selector.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                102 -> {
                    // The picked stock is read from SessionStore, not from the returned Intent.
                    val selectedStock = SessionStore.get(CardSelectionKeys.SELECTED_ITEM)
                    // A null entry means nothing was stored. The selector then keeps its current
                    // stock.
                    if (selectedStock != null) {
                        binding.stockSelector.setDataObject(selectedStock)
                        // The selector text shows the stock code of the picked
                        // PortfolioStocksNsdqMobileOutput, and onSubmit later reads the same
                        // field.
                        binding.stockSelector.setValueText((selectedStock as PortfolioStocksNsdqMobileOutput).stockCode)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Scans the whole list and keeps the last index whose selectedItem is true. Flags [false,
         * true, true] give 2, and no flags or an empty list give 0.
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
