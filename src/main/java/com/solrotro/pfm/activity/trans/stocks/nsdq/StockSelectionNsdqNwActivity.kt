/*
 * Shows a sectioned, fast-scrollable list of stocks for the user to pick one to buy, and starts
 * the buy transaction for the chosen stock. The entry response from onResponse is stored in
 * mediaOutput and decides whether the no-account or no-authorisation screens and header button
 * appear. loadStocks fetches the full list, and buildSectionedItems turns it into header and stock
 * rows with per-section offsets that StocksAdapter uses for fast scrolling. Typing more than two
 * characters sends a server search whose result applyFilteredStocks shows as one flat section.
 * Shorter text rebuilds the full list from the cached buyOutput.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SectionIndexer
import android.widget.TextView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.IndexableListView
import com.solrotro.android.widget.SearchEditText
import com.solrotro.android.widget.SearchView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.investments.investmentextres.InvestmentExtreNavigationDataMobileInput
import com.solrotro.pfm.input.investments.investmentextres.PreferenceUpdateEntryMobileInput
import com.solrotro.pfm.input.investments.stock.nsdq.StocksBuyMobileInput
import com.solrotro.pfm.input.investments.stock.nsdq.StocksBuySearchFilterMobileInput
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentExtreListMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.PortfolioStocksNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellEntryNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale
import common.InvestmentExtreListRequest
import common.NoDataInfo
import common.NoDataViewFactory
import common.PageTracker
import common.SessionCache
import common.SessionKeys
import common.SessionManager
import common.StockSearchModes
import common.StocksBuySearchRequest
import common.StocksForBuySellRequest
import common.TransactionLauncher

class StockSelectionNsdqNwActivity : BaseTransactionActivity(), SearchEditText.SearchViewListener {
    /**
     * Entry response set by onResponse; getNoDataInfo, onCreateContent and the no-data button read
     * it with non-null assertions, so it must be set before they run.
     */
    private var mediaOutput: StocksBuySellEntryNsdqMobileOutput? = null
    /**
     * Stock output of the last tapped row, stored by onStockItemClick before it is put in the
     * session cache.
     */
    private var selectedStockOutput: Any? = null
    private var listView: ListView? = null
    private lateinit var contentView: View
    private var noDataContainer: LinearLayout? = null
    /**
     * Last full stock list from loadStocks; searchStocks rebuilds the unfiltered list from it
     * without another request.
     */
    private var buyOutput: StocksForBuySellNsdqMobileOutput? = null
    /**
     * Last server search response, written by applyFilteredStocks.
     */
    private var filteredOutput: StocksForBuySellNsdqMobileOutput? = null
    private lateinit var searchInput: SearchView
    /**
     * Section keys in display order: "?" for recent searches, then A–Z, 0–9 and "#". That is 38
     * characters, and the order fixes both the row order and the fast-scroll index, so its length
     * must match sectionOffsets.
     */
    private val sectionChars = "?ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789#"
    /**
     * Compared by identity with StockSearchModes.CODE_OR_NAME in StocksFilter to decide whether
     * warrants may match by name.
     */
    private var currentSearch = ""
    /**
     * Newest search text; server responses for any older text are dropped in searchStocks.
     */
    private var latestSearch = ""
    private val otherSection = "#"
    /**
     * Session cache key checked in onResume; while any value is stored under it, every resume
     * clears the search and reloads the list.
     */
    private var originTag = "FromStockBuy"
    /**
     * First list position of each section, indexed like sectionChars. buildSectionedItems rewrites
     * it in place, and adapters built with default offsets hold this same array.
     */
    private val sectionOffsets = IntArray(38)
    /**
     * Single-entry offsets used by the server search list, where every row sits in one section.
     */
    private val filteredSectionOffsets = IntArray(1)

    override fun getHeaderTitle(): String = resources.getString(R.string.stock_selection_header)

    /**
     * Only the data argument is kept, and it must be the buy/sell entry output or the cast fails.
     */
    override fun onResponse(data: BaseOutputBean?, bindingContext: BaseOutputBean?) {
        mediaOutput = data as StocksBuySellEntryNsdqMobileOutput
    }

    override fun createContentView(): View {
        // Inflated without a parent; the base activity receives it as the return value.
        contentView = LayoutInflater.from(this@StockSelectionNsdqNwActivity).inflate(R.layout.activity_content_stocks_indexable_list_view, null) as ViewGroup
        listView = contentView.findViewById<View>(R.id.listView) as IndexableListView
        noDataContainer = contentView.findViewById<View>(R.id.noDataContainer) as LinearLayout
        searchInput = contentView.findViewById<View>(R.id.search_input_edit_text) as SearchView
        // The search box stays hidden until loadStocks finds at least one stock.
        searchInput.visibility = View.GONE
        searchInput.getSearchEditText().setHint(R.string.stock_buy_search_input_text_view_hint)
        searchInput.setiSearchViewListener(this)
        // The stock request starts as soon as the view exists.
        loadStocks()
        return contentView
    }

    public override fun onResume() {
        super.onResume()
        // Clearing the text first means the cleared text passes through searchStocks before the
        // fresh load replaces the adapter.
        if (SessionCache.get(originTag) != null) {
            searchInput.clearSearchText()
            loadStocks()
        }
    }

    override fun getNoDataInfo(): NoDataInfo? {
        var noDataInfo: NoDataInfo? = null
        // The missing-account case is checked first, so when both flags are set the
        // account-opening screen wins; with neither set the result is null.
        if (mediaOutput!!.hasNoInvestmentAccount) {
            PageTracker.getInstance().trackPage(this@StockSelectionNsdqNwActivity, getString(R.string.page_name_stocks_buy_open_account))
            noDataInfo = NoDataInfo(mediaOutput!!.hasNoInvestmentAccount, getString(R.string.stocks_closure_no_data_msg), R.drawable.stock_no_data, false)
            noDataInfo.showButton = true
            noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING
        } else if (mediaOutput!!.hasNoAuth) {
            PageTracker.getInstance().trackPage(this@StockSelectionNsdqNwActivity, getString(R.string.page_name_stocks_buy_open_account))
            noDataInfo = NoDataInfo(mediaOutput!!.hasNoAuth, getString(R.string.investment_fund_access_preference_auth_message), R.drawable.stock_no_data, false)
            noDataInfo.showButton = true
            noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.INVESTMENT_PREFERENCE
        }
        return noDataInfo
    }

    /**
     * Corporate users get a null listener, so no handler is supplied for the no-data button.
     */
    override fun getNoDataClickListener(): View.OnClickListener? =
            if (!SessionManager.getInstance().userInfo.corporate) View.OnClickListener { onNoDataButtonClick() } else null

    // Opens the account opening menu action, or the investment preference update page
    private fun onNoDataButtonClick() {
        // Mirrors getNoDataInfo: a missing account leads to account opening, otherwise to the
        // preference update flow for the missing authorisation.
        if (mediaOutput!!.hasNoInvestmentAccount) {
            // Uses the header button registered under this tag in onCreateContent; if no menu item
            // is found, nothing happens.
            val menuItem = findMenuItem(NO_STOCK_ACCOUNT_EXIST_TAG)
            if (menuItem != null) {
                onOptionsItemSelected(menuItem)
            }
        } else {
            // Marks the stock buy screen as the origin for the investment preference flow.
            SessionCache.put("INVESTMENT_ACTIVITY_NAME", "STOCK_BUY")
            val input = InvestmentExtreNavigationDataMobileInput()
            input.typeFlag = "H"
            TransactionLauncher(WeakReference(this@StockSelectionNsdqNwActivity)).callService(input, InvestmentExtreListRequest(), { response ->
                val output = response as InvestmentExtreListMobileOutput
                val preferenceInput = PreferenceUpdateEntryMobileInput()
                // Takes the first entry of the returned preferences list, so the list must not be
                // empty.
                preferenceInput.preferenceItemValue = output.preferencesList[0].itemValue
                TransactionLauncher(WeakReference(this@StockSelectionNsdqNwActivity)).openPage("cs//invst/invstextre/preferenceupdate/entry", preferenceInput, null)
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        }
    }

    public override fun onDialogResult(tag: String) {
        super.onDialogResult(tag)
        // Only the no-account dialog tag starts account opening; other tags get just the base
        // handling.
        if (NO_STOCK_ACCOUNT_EXIST_TAG == tag) {
            TransactionLauncher(WeakReference(this@StockSelectionNsdqNwActivity)).startTransaction("cs//invst/stock/stockaccountopening/step1", null, true)
        }
    }

    public override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        // Adds the account-opening header button only when the user has no investment account.
        if (mediaOutput!!.hasNoInvestmentAccount) {
            setContentView()
            val dialogInfo = BaseActivity.HeaderButton(0.toByte())
            dialogInfo.tag = NO_STOCK_ACCOUNT_EXIST_TAG
            dialogInfo.iconResId = R.drawable.ic_header_add
            headerButtons.put(NO_STOCK_ACCOUNT_EXIST_TAG, dialogInfo)
            refreshHeaderButtons()
        }
    }

    private fun loadStocks() {
        // The request is asynchronous; the list and no-data views are filled in the callback.
        TransactionLauncher(WeakReference(this@StockSelectionNsdqNwActivity)).callService(BaseGsonInput(), StocksForBuySellRequest(), {
            buyOutput = it as StocksForBuySellNsdqMobileOutput?
            if (buyOutput == null || buyOutput!!.buyStocksModel.allStocks == null || buyOutput!!.buyStocksModel.allStocks.size <= 0) {
                listView!!.visibility = View.GONE
                // Old no-data views are removed so repeated loads never stack them.
                if (noDataContainer!!.childCount != 0) {
                    noDataContainer!!.removeAllViews()
                }
                noDataContainer!!.addView(NoDataViewFactory.create(this@StockSelectionNsdqNwActivity, R.drawable.icon_product_activities_no_data, R.string.no_data_text_stock_buy))
                noDataContainer!!.visibility = View.VISIBLE
            } else {
                // buyOutput is known to have stocks here, which buildSectionedItems requires.
                val items = buildSectionedItems(buyOutput)
                val adapter = StocksAdapter(this@StockSelectionNsdqNwActivity, items)
                if (noDataContainer!!.childCount != 0) {
                    noDataContainer!!.removeAllViews()
                }
                // The no-data view is rebuilt even when stocks exist, so a later empty search can
                // reveal it by visibility alone.
                noDataContainer!!.addView(NoDataViewFactory.create(this@StockSelectionNsdqNwActivity, R.drawable.icon_product_activities_no_data, R.string.no_data_text_stock_buy))
                searchInput.visibility = View.VISIBLE
                noDataContainer!!.visibility = View.GONE
                listView!!.adapter = adapter
                listView!!.isFastScrollEnabled = true
                listView!!.isLongClickable = false
            }
            // The click listener is set in both branches and replaced on every reload.
            if (listView != null) {
                listView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                    onStockItemClick(this@StockSelectionNsdqNwActivity, parent, position)
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    // Groups the stocks by their first character; recent searches go under the "?" section
    private fun buildSectionedItems(data: StocksForBuySellNsdqMobileOutput?): ArrayList<SectionItem>? {
        // Offsets from the previous build are cleared because adapters share this array.
        Arrays.fill(sectionOffsets, 0)
        val sections: MutableMap<String, ArrayList<SectionItem>?> = HashMap<String, ArrayList<SectionItem>?>()
        // Pre-creates an empty list for every section key so the merge loop below finds each one.
        for (i in 0 until sectionChars!!.length) {
            sections[sectionChars!![i].toString() + ""] = ArrayList<SectionItem>()
        }
        var items: ArrayList<SectionItem>? = null
        // Data must be non-null with a non-empty stock list; otherwise items stays null and the
        // merge loop's non-null assertion fails.
        if (data?.buyStocksModel!!.allStocks != null && data.buyStocksModel.allStocks.size > 0) {
            items = ArrayList<SectionItem>()
            val list = data.buyStocksModel.allStocks
            if (data.buyStocksModel.lastSearchedStocksList != null && data.buyStocksModel.lastSearchedStocksList.size > 0) {
                val recentStocks = data.buyStocksModel.lastSearchedStocksList
                for (j in 0 until recentStocks!!.size) {
                    // The "?" list starts empty, so the first recent stock takes the else branch
                    // and gets a header row titled with the recent-searches text. Each later one
                    // is appended with count set to the list size before adding.
                    if (sections[RECENT_STOCK_SECTION_HEADER] != null && sections[RECENT_STOCK_SECTION_HEADER]!!.size > 0) {
                        val item1 = SectionItem()
                        item1.count = sections[RECENT_STOCK_SECTION_HEADER]!!.size
                        item1.title = getString(R.string.stocks_recent_searches)
                        item1.item = recentStocks[j]
                        sections[RECENT_STOCK_SECTION_HEADER]!!.add(item1)
                    } else {
                        val recentSectionItems = ArrayList<SectionItem>()
                        val item1header = SectionItem()
                        item1header.count = 0
                        item1header.isHeader = true
                        item1header.item = null
                        item1header.title = getString(R.string.stocks_recent_searches)
                        recentSectionItems.add(item1header)
                        val item1 = SectionItem()
                        item1.count = 0
                        item1.isHeader = false
                        item1.item = recentStocks[j]
                        item1.title = getString(R.string.stocks_recent_searches)
                        recentSectionItems.add(item1)
                        sections[RECENT_STOCK_SECTION_HEADER] = recentSectionItems
                    }
                }
            }
            for (i in list!!) {
                val code = i!!.stockCode
                // Takes the first character of the code, so every stock code must be non-empty.
                val section = code[0]
                val strSection = section.toString() + ""
                // Upper-cased with the default locale and then looked up among the sectionChars
                // keys.
                val sectionCharDefault = strSection.toUpperCase(Locale.getDefault())
                // A character outside sectionChars finds no list, and the else branch stores a new
                // one under that key. The merge loop reads only sectionChars keys, so such stocks
                // are not listed.
                if (sections[sectionCharDefault] != null && sections[sectionCharDefault]!!.size > 0) {
                    val item = SectionItem()
                    item.count = sections[sectionCharDefault]!!.size
                    item.title = code[0].toString() + ""
                    item.item = i
                    sections[sectionCharDefault]!!.add(item)
                    sections[sectionCharDefault.toUpperCase(Locale.getDefault())] = sections[sectionCharDefault]
                } else {
                    val sectionItems = ArrayList<SectionItem>()
                    val itemHeader = SectionItem()
                    itemHeader.count = 0
                    itemHeader.isHeader = true
                    itemHeader.item = null
                    // Header titles keep the first character's original case, while the map key is
                    // upper-cased.
                    itemHeader.title = code[0].toString() + ""
                    sectionItems.add(itemHeader)
                    val item = SectionItem()
                    item.count = 0
                    item.isHeader = false
                    item.item = i
                    item.title = code[0].toString() + ""
                    sectionItems.add(item)
                    sections[sectionCharDefault.toUpperCase(Locale.getDefault())] = sectionItems
                }
            }
        }
        // Concatenates sections in sectionChars order and records where each starts. With one
        // recent stock and codes AAPL, AMZN, BIDU, items are [? header, recent, A header, AAPL,
        // AMZN, B header, BIDU]. Offsets are 0 for "?", 2 for A, 5 for B, and 7 for C and every
        // later key.
        for (i in 0 until sectionChars!!.length) {
            val sectionItems = sections[sectionChars!![i].toString() + ""]
            if (i > 0) {
                // The characters are unique, so indexOf returns i; "?" keeps offset 0.
                sectionOffsets[sectionChars!!.indexOf(sectionChars!![i])] = items!!.size
            }
            for (j in 0 until sectionItems!!.size) {
                items!!.add(sectionItems[j])
            }
        }
        return items
    }

    private fun searchStocks(onInfo: String) {
        latestSearch = onInfo
        if (listView != null) {
            // A text of three or more characters goes to the server. For example, typing "AA"
            // restores the full list, and typing "AAP" sends a request.
            if (onInfo.length > 2) {
                val input = StocksBuySearchFilterMobileInput()
                input.searchString = onInfo
                // Responses arrive asynchronously. Applying one only if its text is still
                // latestSearch keeps a slow reply for "AAP" from overwriting results for "AAPL".
                // Errors are ignored.
                TransactionLauncher(WeakReference(this@StockSelectionNsdqNwActivity)).requestService(input, StocksBuySearchRequest(),
                        { if (onInfo == latestSearch) applyFilteredStocks(this@StockSelectionNsdqNwActivity, it) }, { })
            } else if (listView!!.adapter != null && listView!!.adapter is StocksAdapter) {
                val items = buildSectionedItems(buyOutput)
                val searchAdapter = StocksAdapter(this@StockSelectionNsdqNwActivity, items)
                listView!!.visibility = View.VISIBLE
                noDataContainer!!.visibility = View.GONE
                listView!!.adapter = searchAdapter
            } else {
                // Without a StocksAdapter there was no stock data to restore.
                listView!!.visibility = View.GONE
                noDataContainer!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onSearchTextChanged(s: Editable) {
        // Called on every text change, so each keystroke past two characters sends a request.
        searchStocks(s.toString())
    }

    /**
     * The other search callbacks do nothing; only text changes drive the list.
     */
    override fun onSearchOpened() {
    }

    override fun onSearchClosed() {
    }

    override fun onSearchSubmitted() {
    }

    override fun onTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanging(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onItemSelected(v: View, event: MotionEvent) {
    }

    /**
     * count is the size of the section list when the row was added (0 for a section's first two
     * rows); item is the stock output, or null for header and placeholder rows.
     */
    open inner class Section {
        var count = 0
        var item: Any? = null
    }

    /**
     * title is the section label; isHeader decides in getView whether that label is shown above
     * the row.
     */
    inner class SectionItem : Section() {
        var title: String? = null
        var isHeader = false
    }

    /**
     * Renders SectionItem rows, lets the fast-scroll index jump by section, and can narrow the
     * rows by text. The items argument must be non-null.
     */
    protected inner class StocksAdapter(context: Context, items: List<SectionItem>?) : ArrayAdapter<SectionItem>(context, R.layout.row_type_stock_item_for_buy, items!!), Filterable, SectionIndexer {
        /**
         * Rows currently shown; StocksFilter replaces it, and onStockItemClick reads it by
         * position.
         */
        var items: MutableList<SectionItem>? = null
        /**
         * List as passed in, scanned by StocksFilter; it holds the same SectionItem objects as
         * items.
         */
        private val originalItems: List<SectionItem>?
        private var filter: StocksFilter? = null
        private val inflater: LayoutInflater
        /**
         * Defaults to the shared sectionOffsets; applyFilteredStocks swaps in
         * filteredSectionOffsets.
         */
        var offsets: IntArray = sectionOffsets
        override fun getCount(): Int = if (items != null) items!!.size else 0

        override fun getItem(position: Int): SectionItem? = if (items != null) items!![position] else null

        @SuppressLint("InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // Recycled row views are reused, so every branch below resets visibility and text.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_type_stock_item_for_buy, null)
            }
            val item = if (items != null) items!![position] else null
            val sectionItem = if (items != null) items!![position] else null
            // Header and placeholder rows carry a null item, which hides the value part.
            val stock = if (sectionItem != null) sectionItem.item as PortfolioStocksNsdqMobileOutput? else null
            val title = convertView!!.findViewById<TextView>(R.id.sectionTitleTextView)
            val stockCode = convertView.findViewById<TextView>(R.id.stock_code_for_buy)
            val stockName = convertView.findViewById<TextView>(R.id.stock_name_for_buy)
            if (stock != null) {
                val stockValuePart = convertView.findViewById<LinearLayout>(R.id.buy_value_part)
                stockValuePart.visibility = View.VISIBLE
                run {
                    val stockCodeValue = stock.stockCode
                    stockCode.text = stockCodeValue
                }
                run {
                    val stockNameValue = stock.stockName
                    // Trims leading and trailing characters up to space, control characters
                    // included.
                    stockName.text = stockNameValue.trim { it <= ' ' }
                }
            } else {
                val stockValuePart = convertView.findViewById<LinearLayout>(R.id.buy_value_part)
                stockValuePart.visibility = View.GONE
            }
            // Needs items to be non-null; isHeader controls whether the section title shows above
            // this row.
            if (item!!.isHeader) {
                title.visibility = View.VISIBLE
                title.text = item.title
            } else {
                title.visibility = View.GONE
                title.text = ""
            }
            return convertView
        }

        override fun getFilter(): Filter {
            // Created once and reused for the adapter's lifetime.
            if (filter == null) {
                filter = StocksFilter()
            }
            return filter!!
        }

        override fun getSections(): Array<Any> {
            // Returns the 38 sectionChars as strings, one per index of offsets.
            val sections = arrayOfNulls<String>(sectionChars!!.length)
            for (i in 0 until sectionChars!!.length) {
                sections[i] = sectionChars!![i].toString() + ""
            }
            return sections as Array<Any>
        }

        /**
         * Clamps the index to the last offset. With filteredSectionOffsets of size 1, every
         * section maps to position 0.
         */
        override fun getPositionForSection(sectionIndex: Int): Int = offsets[minOf(sectionIndex, offsets.size - 1)]

        /**
         * Every position reports section 0.
         */
        override fun getSectionForPosition(position: Int): Int = 0

        protected inner class StocksFilter : Filter() {
            /**
             * Matches normalized text against each stock's code and name and collects the matching
             * rows in list order.
             */
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults? {
                var filterResults: Filter.FilterResults? = null
                // With no original rows the result is null.
                if (originalItems != null) {
                    filterResults = Filter.FilterResults()
                    filterResults!!.values = originalItems
                    filterResults.count = originalItems!!.size
                    // An empty constraint returns all original rows unchanged.
                    if (constraint.toString().length > 0) {
                        val filterString = normalizeText(constraint.toString())!!
                        var lastHeader: String? = null
                        val filteredItems = ArrayList<SectionItem>()
                        for (i in originalItems!!.indices) {
                            val stock = originalItems!![i].item as PortfolioStocksNsdqMobileOutput?
                            if (stock != null) {
                                val stockCode: String = stock.stockCode
                                val normalizedStockCode = normalizeText(stockCode)
                                val stockName: String = stock.stockName
                                val normalizedStockName = normalizeText(stockName)
                                if (normalizedStockCode != null) {
                                    // In CODE_OR_NAME mode every stock matches on code or name;
                                    // outside it, warrants follow the branch below.
                                    if (currentSearch === StockSearchModes.CODE_OR_NAME) {
                                        val searchStrOption00 = normalizedStockCode.contains(filterString)
                                        val searchStrOption01 = normalizedStockName!!.contains(filterString)
                                        val searchStrOption02 = searchStrOption00 || searchStrOption01
                                        if (searchStrOption02) {
                                            filteredItems.add(originalItems!![i])
                                            // The first match of each title becomes the header, so
                                            // with matches AAPL and AMZN under "A", AAPL shows the
                                            // "A" title and AMZN does not. These flags are set on
                                            // the shared row objects and persist after filtering.
                                            if (lastHeader != null && lastHeader == originalItems!![i].title) {
                                                originalItems!![i].isHeader = false
                                            } else {
                                                lastHeader = originalItems!![i].title
                                                originalItems!![i].isHeader = true
                                            }
                                        }
                                    } else if (stock.warrantStockInd == "Y") {
                                        // Warrants are matched by code only
                                        val searchStrOption20 = normalizedStockCode.contains(filterString)
                                        // This branch is reached only when the mode is not
                                        // CODE_OR_NAME.
                                        if (searchStrOption20) {
                                            filteredItems.add(originalItems!![i])
                                            if (lastHeader != null && lastHeader == originalItems!![i].title) {
                                                originalItems!![i].isHeader = false
                                            } else {
                                                lastHeader = originalItems!![i].title
                                                originalItems!![i].isHeader = true
                                            }
                                        }
                                    } else {
                                        val searchStrOption0 = normalizedStockCode.contains(filterString)
                                        val searchStrOption1 = normalizedStockName!!.contains(filterString)
                                        val searchStrOption2 = searchStrOption0 || searchStrOption1
                                        if (searchStrOption2) {
                                            filteredItems.add(originalItems!![i])
                                            if (lastHeader != null && lastHeader == originalItems!![i].title) {
                                                originalItems!![i].isHeader = false
                                            } else {
                                                lastHeader = originalItems!![i].title
                                                originalItems!![i].isHeader = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Count and values describe only the matching rows.
                        filterResults.count = filteredItems.size
                        filterResults.values = filteredItems
                    }
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
                // Values must be an ArrayList. With an empty constraint this is originalItems
                // itself, so items then refers to that same list.
                val output = results.values as ArrayList<SectionItem>
                items = output
                notifyDataSetChanged()
                notifyDataSetInvalidated()
                // An empty result swaps the list for the no-data view; otherwise the list is shown
                // again.
                if (items == null || items!!.size <= 0) {
                    showNoDataView(this@StockSelectionNsdqNwActivity)
                } else {
                    showList(this@StockSelectionNsdqNwActivity)
                }
            }
        }

        init {
            // Copies the rows so that replacing items never alters originalItems.
            this.items = ArrayList(items!!)
            originalItems = items
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
    }

    /**
     * Static helpers take the activity explicitly and reach its private views and fields.
     */
    companion object Handlers {
        private val NO_STOCK_ACCOUNT_EXIST_TAG = "NO_STOCK_ACCOUNT_EXIST_TAG"
        private val RECENT_STOCK_SECTION_HEADER = "?"

        // Shows the server-side search results in a single "#" section
        @JvmStatic
        fun applyFilteredStocks(activity: StockSelectionNsdqNwActivity, response: BaseOutputBean) {
            // Records the response before checking that it has stocks.
            activity.filteredOutput = response as StocksForBuySellNsdqMobileOutput
            if (activity.filteredOutput != null && activity.filteredOutput!!.buyStocksModel.allStocks != null && activity.filteredOutput!!.buyStocksModel.allStocks.size > 0) {
                if (activity.listView!!.adapter != null && activity.listView!!.adapter is StocksAdapter) {
                    val data = activity.filteredOutput
                    // Cleared before use, although the single-section merge below never writes to
                    // it.
                    Arrays.fill(activity.filteredSectionOffsets, 0)
                    val sections: MutableMap<String, ArrayList<SectionItem>?> = HashMap<String, ArrayList<SectionItem>?>()
                    for (i in 0 until activity.otherSection.length) {
                        sections[activity.otherSection[i].toString() + ""] = ArrayList<SectionItem>()
                    }
                    var items: ArrayList<SectionItem>? = null
                    if (data?.buyStocksModel!!.allStocks != null && data.buyStocksModel.allStocks.size > 0) {
                        items = ArrayList<SectionItem>()
                        val list = data.buyStocksModel.allStocks
                        // For three returned stocks, items become [placeholder, s1, s2, s3] with
                        // counts 0, 0, 2 and 3.
                        for (i in 0 until list.size) {
                            // "#" starts empty, so the first stock takes the else branch and a
                            // placeholder row is inserted ahead of it.
                            if (sections["#"] != null && sections["#"]!!.size > 0) {
                                val item = activity.SectionItem()
                                item.count = sections["#"]!!.size
                                item.isHeader = false
                                item.item = list[i]
                                sections["#"]!!.add(item)
                                sections["#"] = sections["#"]
                            } else {
                                val sectionItems = ArrayList<SectionItem>()
                                val itemHeader = activity.SectionItem()
                                itemHeader.count = 0
                                // The placeholder has no stock, no title and isHeader false, so
                                // its row shows nothing and a tap on it is ignored.
                                itemHeader.isHeader = false
                                itemHeader.item = null
                                sectionItems.add(itemHeader)
                                val item = activity.SectionItem()
                                item.count = 0
                                item.isHeader = false
                                item.item = list[i]
                                sectionItems.add(item)
                                sections["#"] = sectionItems
                            }
                        }
                    }
                    // otherSection has one character, so the loop runs once with i = 0 and the
                    // only offset stays 0.
                    for (i in 0 until activity.otherSection.length) {
                        val sectionItems = sections[activity.otherSection[i].toString() + ""]
                        if (i > 0) {
                            activity.filteredSectionOffsets[activity.otherSection.indexOf(activity.otherSection[i])] = items!!.size
                        }
                        for (j in 0 until sectionItems!!.size) {
                            items!!.add(sectionItems[j])
                        }
                    }
                    val searchAdapter = activity.StocksAdapter(activity, items)
                    // Makes every fast-scroll section index resolve to the top of the results.
                    searchAdapter.offsets = activity.filteredSectionOffsets
                    activity.listView!!.visibility = View.VISIBLE
                    activity.noDataContainer!!.visibility = View.GONE
                    activity.listView!!.adapter = searchAdapter
                    return
                }
                // Without a StocksAdapter the initial load found no stocks, so the no-data view is
                // kept.
                activity.listView!!.visibility = View.GONE
                activity.noDataContainer!!.visibility = View.VISIBLE
                return
            }
            // An empty or stock-less search response shows the no-data view.
            activity.listView!!.visibility = View.GONE
            activity.noDataContainer!!.visibility = View.VISIBLE
        }

        // Folds Turkish letters to ASCII, lower-cases and trims the text
        private fun normalizeText(source: String?): String? {
            return if (source == null || "" == source) {
                source
            } else {
                // 'İ' is replaced before lower-casing, because lower-casing it in Locale.US gives
                // 'i' plus a combining dot. For example, " ÇAĞ İş " becomes "ÇAĞ iş", then "çağ
                // iş", then "cag is". A null or empty source is returned unchanged.
                val fromTurkish = 'İ'
                val toTurkish = 'i'
                var tempStr = source.replace(fromTurkish, toTurkish)
                tempStr = tempStr.toLowerCase(Locale.US)
                tempStr = tempStr.replace('ç', 'c').replace('ı', 'i').replace('ü', 'u').replace('ğ', 'g').replace('ö', 'o').replace('ş', 's')
                tempStr.trim { it <= ' ' }
            }
        }

        @JvmStatic
        private fun onStockItemClick(stockSelectionNsdqActivity: StockSelectionNsdqNwActivity, parent: AdapterView<*>, index: Int) {
            // Reads the row from the adapter's current items, so taps resolve against filtered
            // rows too.
            val adapter = parent.adapter as StocksAdapter
            val currentItem = adapter.items?.get(index)
            if (currentItem != null) {
                stockSelectionNsdqActivity.selectedStockOutput = currentItem.item
                // Header and placeholder rows hold no stock and start nothing.
                if (currentItem.item != null) {
                    // Stored in the session cache before the buy transaction starts.
                    SessionCache.put(SessionKeys.SELECTED_STOCK, stockSelectionNsdqActivity.selectedStockOutput)
                    val input = StocksBuyMobileInput()
                    // Only the stock code is sent; the channel and account number are empty
                    // strings.
                    input.selectedStock = (stockSelectionNsdqActivity.selectedStockOutput as PortfolioStocksNsdqMobileOutput).stockCode
                    input.invChannelCode = ""
                    input.selectedStockAccountNumber = ""
                    // Passes the entry response along so the buy screen receives it without
                    // another request.
                    TransactionLauncher(WeakReference(stockSelectionNsdqActivity)).startTransactionWithOutput("cs//invst/stocksnwbuy/entrynsdq", input, stockSelectionNsdqActivity.mediaOutput)
                }
            }
        }

        /**
         * Opposite of showNoDataView; exactly one of the list and no-data views is visible.
         */
        fun showList(activity: StockSelectionNsdqNwActivity) {
            activity.noDataContainer!!.visibility = View.GONE
            activity.listView!!.visibility = View.VISIBLE
        }

        fun showNoDataView(activity: StockSelectionNsdqNwActivity) {
            activity.noDataContainer!!.visibility = View.VISIBLE
            activity.listView!!.visibility = View.GONE
        }
    }
}
