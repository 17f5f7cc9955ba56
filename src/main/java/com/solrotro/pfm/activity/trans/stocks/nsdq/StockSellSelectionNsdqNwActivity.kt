/*
 * Shows the Nasdaq stock-sell entry screen: an investment-account selector and a fast-scroll list
 * of sellable stocks, grouped by the first character of each stock code. onResult stores the entry
 * response, and createContentView then fills the selector from the first account and calls
 * updateList. updateList builds ordered sections with buildSections and installs a
 * StocksForSellAdapter. Typing more than two characters filters that adapter, and fewer rebuilds
 * the full list. Picking another account sends a change-account request whose response rebuilds
 * the list, and tapping a stock stores the choice in SharedStore and opens the sell entry flow.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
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
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.SearchEditText
import com.solrotro.android.widget.SearchView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.investments.stock.nsdq.StocksSellMobileInput
import com.solrotro.pfm.input.investments.stock.nsdq.StocksSellNsdqChangeAccountInput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksSellEntryNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksSellPortfolioNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import common.ActivityProvider
import common.AmountFormatter
import common.AnalyticsManager
import common.EmptyViewFactory
import common.ListItemClickHandler
import common.Navigator
import common.NoDataState
import common.ServiceRequestHandler
import common.SessionManager
import common.SharedStore
import common.StoreKeys

/**
 * Nasdaq satış başlangıç ekranı activity gösterir. Hesap seçimi yapılır ve mevcut hesaba ait stoklar listelenir.
 */
class StockSellSelectionNsdqNwActivity : BaseTransactionActivity(), SearchEditText.SearchViewListener {

    /**
     * Holds the chosen account as its data object; onItemClick and onActivityResult read the
     * current account back from it.
     */
    private lateinit var accountSelector: SelectorView
    private lateinit var listView: ListView
    private lateinit var noDataContainer: LinearLayout
    /**
     * Output whose stock list is shown. It starts as the entry response, each change-account
     * response replaces it, and onItemClick passes it on to the sell entry flow.
     */
    private var stockSellOutput: StocksSellEntryNsdqMobileOutput? = null
    private lateinit var searchView: SearchView
    private var searchText = ""

    /**
     * Set by onResult and read in createContentView, getNoDataState and onActivityCreated; as a
     * lateinit it throws if any of these runs before onResult.
     */
    private lateinit var entryOutput: StocksSellEntryNsdqMobileOutput

    /**
     * Section keys in display order: 26 letters, 10 digits and '#', 37 in all, one per slot of
     * sectionIndexes.
     */
    private val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789#"
    /**
     * sectionIndexes[i] is the position in the flattened list where section alphabet[i] begins.
     * buildSections fills it and the adapter's getPositionForSection reads it. Slot 0 stays 0,
     * which is where the first section always starts.
     */
    private val sectionIndexes = IntArray(37)
    /**
     * Compared with each row's profitLossAmountState in getView to choose the color of the
     * profit/loss text.
     */
    private val profitPositiveState = "PROFIT_LOSS_AMOUNT_POSITIVE"
    private val profitNegativeState = "PROFIT_LOSS_AMOUNT_NEGATIVE"
    private lateinit var content: View
    /**
     * Last tapped stock output, set by onItemClick before it is stored in SharedStore.
     */
    private var selectedItem: Any? = null

    override fun getActivityTitle(): String {
        return resources.getString(R.string.activity_title_sell_stocks)
    }

    /**
     * Stores the entry response in both fields; the cast throws if the first bean is another
     * output type.
     */
    override fun onResult(bean: BaseOutputBean?, bean1: BaseOutputBean?) {
        entryOutput = bean as StocksSellEntryNsdqMobileOutput
        stockSellOutput = entryOutput
    }

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(this)
        content = inflater.inflate(R.layout.activity_content_stocks_sell_indexable_list_view, null) as ViewGroup
        accountSelector = content.findViewById(R.id.investment_stock_accounts_selector)
        listView = content.findViewById(R.id.listView)
        noDataContainer = content.findViewById(R.id.noDataContainer)
        searchView = content.findViewById(R.id.search_input_edit_text)
        searchView.setPadding(20, 0, 20, 0)
        // Index 0 is read directly, so at least one investment account is required and an empty
        // list would throw. The first account is preselected, marked selected and stored under
        // SELECTED_ITEM_KEY.
        accountSelector.setDataSource(entryOutput.investmentContainerModel)
        accountSelector.setSelectedIndex(0)
        accountSelector.setDataObject(entryOutput.investmentContainerModel.investmentAccounts[0])
        val defaultAccount = entryOutput.investmentContainerModel.investmentAccounts[0] as InvestmentAccountsNwMobileOutput
        // The second line is the balance label, the amount formatted with grouping and two
        // decimals (1234.5 becomes 1,234.50), then the currency code.
        accountSelector.setLines(defaultAccount.stockAcntNum, resources.getString(R.string.balance) + ": " + AmountFormatter.format(entryOutput.investmentContainerModel.investmentAccounts[0].availableBalanceAmount, "###,###,###,###,##0.00") + " " + entryOutput.investmentContainerModel.investmentAccounts[0].currCode)
        entryOutput.investmentContainerModel.investmentAccounts[0].isSelected = true
        SharedStore.put(StoreKeys.SELECTED_ITEM_KEY, accountSelector.dataObject)
        // With exactly one account there is nothing to switch to, so the selector is disabled.
        accountSelector.isEnabled = entryOutput.investmentContainerModel.investmentAccounts.size != 1

        // Wraps the accounts into the list model handed to the account-selection screen through
        // openAccountList.
        val listContainer = accountSelector.dataSource as InvestmentAccountsNwMobileModelOutput
        val model: BaseRecyclerViewAdapter.ListContainerModel<InvestmentAccountsNwMobileOutput> = BaseRecyclerViewAdapter.ListContainerModel(
            false,
            "",
            listContainer.investmentAccounts,
            ""
        )
        val args = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
            ListItemClickHandler(ActivityProvider.DEFAULT),
            model
        )
        // One LongRef per selector keeps the last accepted open time across clicks, so
        // openAccountList can ignore taps within 500 ms.
        val openAccountsTime = Ref.LongRef()
        accountSelector.setOnClickListener { openAccountList(openAccountsTime, this, args) }
        updateList()
        return content
    }

    override fun getNoDataState(): NoDataState {
        // The empty state applies when the user has no investment account or no authorization, and
        // the page is tracked only in that case. The button is always set to the
        // stock-account-opening type.
        val hasNoData = entryOutput.hasNoInvestmentAccount || entryOutput.hasNoAuth
        if (entryOutput.hasNoInvestmentAccount || entryOutput.hasNoAuth) {
            AnalyticsManager.instance.trackPage(this, getString(R.string.page_name_stocks_sell_open_account))
        }
        val noDataState = NoDataState(
            hasNoData,
            getString(R.string.stocks_closure_no_data_msg),
            R.drawable.stock_no_data,
            false
        )
        noDataState.hasButton = true
        noDataState.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING
        return noDataState
    }

    override fun getEmptyStateClickListener(): View.OnClickListener? {
        // Corporate users get no click handler on the empty state.
        return if (!SessionManager.getSession().userProfile.corporate) {
            View.OnClickListener { selectNoStockAccountItem(this) }
        } else {
            null
        }
    }

    /**
     * Wraps one list row: item is the stock output and index is its position inside its own
     * section.
     */
    open class ListItem {
        var item: Any? = null
        var index: Int = 0
    }

    /**
     * showHeader stays false after buildSections. Only StockFilter sets it, to show the section
     * title above the first match of each section.
     */
    inner class ManagedSectionItem : ListItem() {
        var showHeader: Boolean = false
        var sectionTitle: String? = null
    }

    /**
     * Groups stocks by the uppercased first character of stockCode and flattens the groups in
     * alphabet order, filling sectionIndexes as it goes. Returns null when the output or its list
     * is null or empty. Example: AAPL, AMZN, MSFT give [AAPL, AMZN, MSFT]; sections B through M
     * start at 2, and N through '#' start at 3.
     */
    private fun buildSections(output: StocksSellEntryNsdqMobileOutput?): ArrayList<ManagedSectionItem>? {
        val items = output?.stockInfoSellMobileOutputList
        return if (items != null && items.size > 0) {
            val list = ArrayList<ManagedSectionItem>()

            val hashMap = HashMap<String, ArrayList<ManagedSectionItem>>()

            // Seeds an empty bucket for every alphabet character so that each lookup in the
            // flatten loop finds a list.
            for (ch in alphabet.toCharArray()) {
                hashMap[ch.toString()] = ArrayList()
            }

            for (i in items.indices) {
                val stockOutput = items[i]
                val text = stockOutput.stockCode
                val key = text[0].toString().uppercase(Locale.getDefault())
                val getValue = hashMap[key]

                // Because every alphabet key was seeded with an empty list, this branch also
                // handles the first stock of a section, starting a fresh list with index 0.
                if (getValue == null || getValue.size <= 0) {
                    val sectionsList = ArrayList<ManagedSectionItem>()
                    val item = ManagedSectionItem()
                    item.index = 0
                    item.item = items[i]
                    item.sectionTitle = text[0].toString()
                    sectionsList.add(item)
                    hashMap[key] = sectionsList
                } else {
                    val sectionItem = ManagedSectionItem()
                    sectionItem.index = getValue.size
                    sectionItem.item = items[i]
                    sectionItem.sectionTitle = text[0].toString()
                    getValue.add(sectionItem)
                    hashMap[key] = getValue
                }
            }

            // Flattens buckets in alphabet order, recording each section's start before appending
            // its items. The !! holds because every alphabet key was seeded above.
            for (i in alphabet.indices) {
                val list1 = hashMap[alphabet[i].toString()]
                if (i > 0) {
                    sectionIndexes[alphabet.indexOf(alphabet[i])] = list.size
                }
                for (k in list1!!.indices) {
                    list.add(list1[k])
                }
            }
            list
        } else {
            null
        }
    }

    /**
     * With no investment account or no authorization, shows the content and adds a header add
     * button under NO_STOCK_ACCOUNT_EXIST_TAG; onTag handles taps on it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (entryOutput.hasNoInvestmentAccount || entryOutput.hasNoAuth) {
            setContentView()
            val item = BaseActivity.HeaderButton()
            item.tag = NO_STOCK_ACCOUNT_EXIST_TAG
            item.iconRes = R.drawable.ic_header_add
            headerButtons[item.tag] = item
            updateHeaderButtons()
        }
    }

    /**
     * Rebuilds the screen from stockSellOutput. With stocks it installs a new adapter and hides
     * the empty view; otherwise it hides the list and search and shows the empty-portfolio
     * message. Called from createContentView and after each change-account response.
     */
    private fun updateList() {
        if (stockSellOutput != null && stockSellOutput!!.stockInfoSellMobileOutputList != null && stockSellOutput!!.stockInfoSellMobileOutputList.size > 0) {
            val items = buildSections(stockSellOutput)
            // items is non-null here because the same non-empty check guarded buildSections.
            val adapter = StocksForSellAdapter(this, items!!, stockSellOutput)
            if (noDataContainer.childCount != 0) {
                noDataContainer.removeAllViews()
            }
            // Even when stocks exist, an empty view is prepared but hidden, so showNoData can
            // reveal it when a filter matches nothing.
            val emptyView = EmptyViewFactory.create(
                this,
                R.drawable.icon_product_activities_no_data,
                R.string.no_data_text_stock_buy
            )
            noDataContainer.addView(emptyView)
            noDataContainer.visibility = View.GONE
            listView.adapter = adapter
            // Fast scroll takes its section labels and positions from the adapter's SectionIndexer
            // methods.
            listView.isFastScrollEnabled = true
            listView.isLongClickable = false
            listView.visibility = View.VISIBLE
            searchView.visibility = View.VISIBLE
        } else {
            listView.visibility = View.GONE
            searchView.visibility = View.GONE
            if (noDataContainer.childCount != 0) {
                noDataContainer.removeAllViews()
            }
            val emptyView = EmptyViewFactory.create(
                this,
                R.drawable.icon_product_activities_no_data,
                R.string.stock_sell_portfolio_no_data_message
            )
            noDataContainer.addView(emptyView)
            noDataContainer.visibility = View.VISIBLE
            AnalyticsManager.instance.trackPage(
                this,
                resources.getString(R.string.page_name_stocks_sell_no_data)
            )
        }
        // Listeners are re-registered on every call, and each call starts a fresh LongRef, so the
        // 500 ms click guard restarts after a rebuild.
        if (this::searchView.isInitialized) {
            searchView.editText.setHint(R.string.stock_search_label_text)
            searchView.setiSearchViewListener(this)
        }
        if (this::listView.isInitialized) {
            val lastClickTime = Ref.LongRef()
            listView.setOnItemClickListener { parent, _, position, _ ->
                onItemClick(lastClickTime, this, parent, position)
            }
        }
    }

    /**
     * Backed by two lists: allItems is the full section list and visibleItems the current filter
     * result. getCount, getItem and getView read only visibleItems.
     */
    private inner class StocksForSellAdapter(
        context: Context,
        items: List<ManagedSectionItem>,
        val output: StocksSellEntryNsdqMobileOutput?
    ) : ArrayAdapter<ManagedSectionItem>(context, R.layout.row_type_stock_item_for_sell_nsdq_nw, items),
        Filterable, SectionIndexer {

        private val allItems: List<ManagedSectionItem>
        private val inflater: LayoutInflater
        var visibleItems: List<ManagedSectionItem>? = null
        private var filter: Filter? = null

        override fun getCount(): Int {
            return visibleItems?.size ?: 0
        }

        override fun getItem(position: Int): ManagedSectionItem? {
            return visibleItems?.get(position)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // Reuses convertView when one is given; otherwise inflates the row layout.
            view = view ?: inflater.inflate(R.layout.row_type_stock_item_for_sell_nsdq_nw, null)
            val section = visibleItems?.get(position)
            val stockInfoOutput = section?.item as StocksSellPortfolioNsdqMobileOutput?
            val header = view!!.findViewById<TextView>(R.id.sectionTitleTextView)
            val stockCodeView = view.findViewById<TextView>(R.id.stock_code_for_sell)
            val stockCount = view.findViewById<TextView>(R.id.stock_count_value)
            val stockBuyPrice = view.findViewById<TextView>(R.id.stock_buy_price_value)
            val stockAverageCost = view.findViewById<TextView>(R.id.stock_average_cost_value)
            val stockProfitLost = view.findViewById<TextView>(R.id.stock_profit_lost_value)
            val stockTotalAmount = view.findViewById<TextView>(R.id.stock_total_value)

            stockCodeView.text = stockInfoOutput?.stockCode
            stockCount.text = stockInfoOutput?.sellableCountText
            stockBuyPrice.text = stockInfoOutput?.lastTrxPrice
            stockAverageCost.text = stockInfoOutput?.unitCost
            stockProfitLost.text = stockInfoOutput?.profitLossAmount
            stockTotalAmount.text = stockInfoOutput?.stockAmount
            // Green for the positive state, red for the negative state, and the secondary text
            // color for anything else, including null.
            val profitLossAmountState = stockInfoOutput?.profitLossAmountState
            if (profitLossAmountState == profitPositiveState) {
                stockProfitLost.setTextColor(resources.getColor(R.color.greenSecondary))
            } else if (profitLossAmountState == profitNegativeState) {
                stockProfitLost.setTextColor(resources.getColor(R.color.RED))
            } else {
                stockProfitLost.setTextColor(resources.getColor(R.color.textSecondary))
            }
            // Headers show only for rows StockFilter marked. Hiding also clears the text so a
            // recycled view keeps no stale title.
            if (section!!.showHeader) {
                header.visibility = View.VISIBLE
                header.text = section.sectionTitle
            } else {
                header.visibility = View.GONE
                header.text = ""
            }
            return view
        }

        /**
         * Creates the StockFilter on first use and reuses it afterwards.
         */
        override fun getFilter(): Filter {
            if (filter == null) {
                filter = StockFilter()
            }
            return filter as Filter
        }

        /**
         * Filters allItems by normalized stock code. As with any Android Filter, performFiltering
         * runs on a worker thread and publishResults on the UI thread.
         */
        private inner class StockFilter : Filter() {
            /**
             * An empty constraint returns all items unchanged. Otherwise matches keep their
             * original order; the first match with a given sectionTitle gets showHeader true and
             * later matches with that title get false. Example: codes AMD, AMDL, MDB with text
             * 'amd' keep AMD with header 'A' and AMDL without a header.
             */
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                val sections = allItems
                val filterResult = Filter.FilterResults()
                filterResult.values = sections
                filterResult.count = sections.size
                if (constraint.toString().isNotEmpty()) {
                    val text = normalizeText(constraint.toString())
                    val filteredSectionList = ArrayList<ManagedSectionItem>()
                    var previousTitle: String? = null
                    for (i in allItems.indices) {
                        val portfoy = allItems[i].item as StocksSellPortfolioNsdqMobileOutput?
                        if (portfoy != null) {
                            val stockCode = portfoy.stockCode
                            val stockName = ""
                            val normalizedStockCode = normalizeText(stockCode)
                            val normalizedStockName = normalizeText(stockName)
                            if (normalizedStockCode != null && (normalizedStockCode.contains(text!!) || normalizedStockName!!.contains(text))) {
                                filteredSectionList.add(allItems[i])
                                // This writes showHeader on the shared ManagedSectionItem objects,
                                // so the flags remain on allItems after filtering returns.
                                if (previousTitle != null && previousTitle == allItems[i].sectionTitle) {
                                    allItems[i].showHeader = false
                                } else {
                                    previousTitle = allItems[i].sectionTitle
                                    allItems[i].showHeader = true
                                }
                            }
                        }
                    }
                    filterResult.count = filteredSectionList.size
                    filterResult.values = filteredSectionList
                }
                return filterResult
            }

            /**
             * Replaces visibleItems, refreshes the list, and switches between the list and the
             * empty view depending on whether anything matched.
             */
            override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
                visibleItems = results.values as ArrayList<ManagedSectionItem>
                notifyDataSetChanged()
                notifyDataSetInvalidated()
                if (visibleItems?.isNotEmpty() == true) {
                    showList(this@StockSellSelectionNsdqNwActivity)
                } else {
                    showNoData(this@StockSellSelectionNsdqNwActivity)
                }
            }
        }

        /**
         * visibleItems starts as a copy of items, so the unfiltered list is shown first.
         */
        init {
            allItems = items
            visibleItems = ArrayList(items)
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getSectionForPosition(sectionI: Int): Int {
            return 0
        }

        /**
         * Returns the start position that buildSections recorded for the given alphabet index. The
         * array belongs to the activity and is overwritten by every buildSections call.
         */
        override fun getPositionForSection(sectionIndex: Int): Int {
            return sectionIndexes[sectionIndex]
        }

        /**
         * Builds one single-character label per alphabet entry, 37 in all, matching the slots of
         * sectionIndexes.
         */
        override fun getSections(): Array<Any> {
            return Array(alphabet.length) { alphabet[it].toString() }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    /**
     * Filters only once the text has more than two characters. With zero to two characters it
     * builds a fresh adapter from the current adapter's output and shows the list. Example: 'ms'
     * shows every stock, while 'msf' keeps codes containing 'msf'.
     */
    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        if (this::listView.isInitialized) {
            if (text.length > 2) {
                val adapter = listView.adapter
                if (adapter != null) {
                    val filter = (adapter as Filterable).filter
                    if (filter != null) {
                        adapter.filter.filter(text)
                    }
                }
            } else {
                val adapter = listView.adapter
                if (adapter != null && adapter is StocksForSellAdapter) {
                    // Rebuilding also recreates the ManagedSectionItem objects, so showHeader
                    // flags left by an earlier filter are dropped.
                    stockSellOutput = (adapter as StocksForSellAdapter).output
                    val items = buildSections(stockSellOutput)
                    val portfoyPrFonksiyonEkraniAdapter = StocksForSellAdapter(this, items!!, (adapter as StocksForSellAdapter).output)
                    listView.visibility = View.VISIBLE
                    noDataContainer.visibility = View.GONE
                    listView.adapter = portfoyPrFonksiyonEkraniAdapter
                } else {
                    listView.visibility = View.GONE
                    noDataContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent) {
    }

    override fun onSearchCleared() {
    }

    override fun onSearchOpened() {
    }

    override fun onSearchClosed() {
    }

    /**
     * Handles taps on the header button that onActivityCreated adds, opening the stock account
     * opening screen.
     */
    override fun onTag(tag: String) {
        super.onTag(tag)
        if (tag == NO_STOCK_ACCOUNT_EXIST_TAG) {
            Navigator(WeakReference(this)).navigate(URL_OPEN_STOCK_ACCOUNT, null, true)
        }
    }

    /**
     * Handles the account-selection result: reads the chosen account and its index from
     * SharedStore, shows the account on the selector, and requests that account's stocks when it
     * differs from the previous one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ACCOUNT_SELECTION) {
            searchView.clearText()
            val account = SharedStore.get(StoreKeys.SELECTED_ITEM_KEY)
            // The index is cast to Int with no null check, so SELECTED_INDEX_KEY must hold an Int
            // whenever this result arrives.
            val index = SharedStore.get(StoreKeys.SELECTED_INDEX_KEY) as Int
            var oldAccount: Any? = null
            if (account != null) {
                oldAccount = accountSelector.dataObject
                accountSelector.setDataObject(account)
                val selectedItem = account as InvestmentAccountsNwMobileOutput
                accountSelector.setLines(selectedItem.stockAcntNum, resources.getString(R.string.balance) + ": " + AmountFormatter.format(selectedItem.availableBalanceAmount, "###,###,###,###,##0.00") + " " + selectedItem.currCode)
            }
            accountSelector.setSelectedIndex(index)
            if (account != null && oldAccount != null) {
                // Both the old and the new value are trimmed. The change-account request is
                // sent only when the two differ, and its response replaces stockSellOutput and
                // rebuilds the list.
                val newItemValue = (oldAccount as InvestmentAccountsNwMobileOutput).itemValue.trim { it <= ' ' }
                val selectedItemValue = (account as InvestmentAccountsNwMobileOutput).itemValue.trim { it <= ' ' }
                if (newItemValue != selectedItemValue) {
                    val nasdaqChangeAccountInput = StocksSellNsdqChangeAccountInput()
                    nasdaqChangeAccountInput.investmentAccount = account.itemValue
                    Navigator(WeakReference(this)).sendRequest(nasdaqChangeAccountInput, ServiceRequestHandler(), { bean ->
                        stockSellOutput = bean as StocksSellEntryNsdqMobileOutput?
                        updateList()
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                }
            }
        }
    }

    companion object {

        /**
         * Tag shared by the header button in onActivityCreated, onTag and
         * selectNoStockAccountItem.
         */
        private const val NO_STOCK_ACCOUNT_EXIST_TAG = "NO_STOCK_ACCOUNT_EXIST_TAG"
        private const val URL_OPEN_STOCK_ACCOUNT = "cs//invst/stock/stockaccountopening/step1"
        private const val URL_INVESTMENT_ACCOUNT = "cs//investments/accselection"
        private const val URL_STOCK_NWSELL_ENTRYNSDQ = "cs//invst/stocksnwsell/entrynsdq"
        /**
         * Request code matched in onActivityResult to recognize the account-selection result.
         */
        private const val REQUEST_CODE_ACCOUNT_SELECTION = 101

        private fun normalizeText(text: String?): String? {
            if (text == null || "" == text) {
                return text
            }
            return text.replace('\u0130', 'i')
                .lowercase(Locale.US)
                .replace('\u00e7', 'c')
                .replace('\u0131', 'i')
                .replace('\u00fc', 'u')
                .replace('\u011f', 'g')
                .replace('\u00f6', 'o')
                .replace('\u015f', 's')
                .trim { it <= ' ' }
        }

        /**
         * Opens the account-selection screen with the account list, ignoring taps within 500 ms of
         * the previous accepted one. lastClickTime changes only on accepted taps.
         */
        private fun openAccountList(lastClickTime: Ref.LongRef, activity: StockSellSelectionNsdqNwActivity, listArgs: BaseRecyclerViewAdapter.RecyclerViewListCustomArgs<*>) {
            if (SystemClock.elapsedRealtime() - lastClickTime.element >= 500) {
                lastClickTime.element = SystemClock.elapsedRealtime()
                Navigator(WeakReference(activity)).navigateWithOutput(URL_INVESTMENT_ACCOUNT, listArgs)
            }
        }

        /**
         * Called from StockFilter's publishResults when the filter matched at least one stock.
         */
        private fun showList(activity: StockSellSelectionNsdqNwActivity) {
            activity.noDataContainer.visibility = View.GONE
            activity.listView.visibility = View.VISIBLE
        }


        private fun showNoData(activity: StockSellSelectionNsdqNwActivity) {
            activity.noDataContainer.visibility = View.VISIBLE
            activity.listView.visibility = View.GONE
        }

        /**
         * Uses the same 500 ms guard as openAccountList and reads the row from visibleItems, so
         * positions match the filtered list. Stores the stock under SELECTED_ITEM_KEY, replacing
         * the account stored there by createContentView, and the account's itemValue under
         * ACCOUNT_CARD_CONTAINER. It then opens the sell entry with the stock code, the account
         * and stockSellOutput.
         */
        private fun onItemClick(lastClickTime: Ref.LongRef, activity: StockSellSelectionNsdqNwActivity, parent: AdapterView<*>, position: Int) {
            if (SystemClock.elapsedRealtime() - lastClickTime.element >= 500) {
                lastClickTime.element = SystemClock.elapsedRealtime()
                val adapter = parent.adapter as StocksForSellAdapter
                val section = adapter.visibleItems?.get(position)
                if (section != null) {
                    activity.selectedItem = section.item
                    if (section.item != null) {
                        SharedStore.put(StoreKeys.SELECTED_ITEM_KEY, activity.selectedItem)
                        val item = activity.accountSelector.dataObject as InvestmentAccountsNwMobileOutput
                        SharedStore.put("ACCOUNT_CARD_CONTAINER", item.itemValue)
                        activity.showProgress()
                        val input = StocksSellMobileInput()
                        // The cast requires every row item to be a
                        // StocksSellPortfolioNsdqMobileOutput, which getView and StockFilter also
                        // require.
                        input.selectedStock = (activity.selectedItem as StocksSellPortfolioNsdqMobileOutput).stockCode
                        input.investmentAccount = (activity.accountSelector.dataObject as InvestmentAccountsNwMobileOutput).itemValue
                        input.selectedStockAccountNumber = ""
                        Navigator(WeakReference(activity)).navigateWithInput(URL_STOCK_NWSELL_ENTRYNSDQ, input, activity.stockSellOutput)
                    }
                }
            }
        }

        /**
         * Looks up the header item registered under NO_STOCK_ACCOUNT_EXIST_TAG and passes it to
         * onOptionsItemSelected; does nothing when no such item is found.
         */
        private fun selectNoStockAccountItem(activity: StockSellSelectionNsdqNwActivity) {
            val item = activity.findMenuItem(NO_STOCK_ACCOUNT_EXIST_TAG)
            if (item != null) {
                activity.onOptionsItemSelected(item)
            }
        }
    }
}
