/*
 * Shows a paged list of stock orders that match a detailed search. applySavedData stores the first
 * page in entryOutput and the search filters in listArgs. createContentView then calls
 * updateEmptyState, which either shows a no-data view or builds the adapter and RecyclerView once.
 * When the list is scrolled to its last item and hasMoreItems is set, loadPage requests another
 * page with the same filters and the current offset. onPageLoaded then swaps in the new
 * entryOutput and refreshes the adapter, and read opens the order detail page for a row position.
 */
package com.solrotro.pfm.activity.trans.stocks.mystockorders

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.StockOrderDetailPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.investments.stockorder.mystockorders.MyStockOrdersEntryMobileInput
import com.solrotro.pfm.output.investments.stock.mystockorders.MyStockOrdersDetailedSearchListCustomArgs
import com.solrotro.pfm.output.investments.stock.mystockorders.MyStockOrdersEntryMobileOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.InvestmentsService
import app.core.NoDataViews
import o.ScreenTrackingAttributeNames
import o.TimerCycle
import o.StockOrderSearchResultAdapter

class MyStockOrdersDetailedSearchResultActivity : BaseTransactionActivity(), ScreenTrackingAttributeNames {

    private var listArgs: MyStockOrdersDetailedSearchListCustomArgs? = null
    private var entryOutput: MyStockOrdersEntryMobileOutput? = null
    private var adapter: StockOrderSearchResultAdapter? = null
    private lateinit var binding: TimerCycle
    /**
     * Mirrors entryOutput.hasMore and gates loadPage in the scroll listener.
     */
    private var hasMoreItems: Boolean = false

    override fun applySavedData(whatToDo: BaseOutputBean?, customArgs: BaseOutputBean?) {
        super.applySavedData(whatToDo, customArgs)
        entryOutput = whatToDo as? MyStockOrdersEntryMobileOutput
        // A missing output or a null hasMore counts as no more pages.
        hasMoreItems = entryOutput?.hasMore == true
        listArgs = customArgs as? MyStockOrdersDetailedSearchListCustomArgs
    }

    override fun createContentView(): View? {
        binding =
            TimerCycle.inflate(LayoutInflater.from(this))
        // Expects entryOutput to be set by applySavedData already. When entryOutput or its
        // stockOrders is null and hasNoStockOrder is not true, updateEmptyState throws on its !!.
        updateEmptyState()
        return binding.root
    }

    override fun read(pisition: Int) {
        // If entryOutput is null, the detail page gets null parameters, and a null stockOrders
        // list gives a null order.
        val parameters = entryOutput?.let { output ->
            StockOrderDetailPageInitializationParameters(output.stockOrders?.get(pisition),
                this.listArgs?.investmentAccount, output.kapanisFiyatFlag)
        }
        AccountDetailNavigator(WeakReference(this)).launchPage("cs//investments/mystockorders/orderdetail", null,
            parameters)
    }

    private fun setupRecyclerView() {

        with(binding.myStockOrdersList) {
            layoutManager = LinearLayoutManager(this@MyStockOrdersDetailedSearchResultActivity)
            // Inside with, a bare adapter resolves to the RecyclerView's own property, so the
            // activity's field has to be reached through the qualified this.
            adapter = this@MyStockOrdersDetailedSearchResultActivity.adapter
            adapter?.notifyDataSetChanged()
            isLongClickable = (false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val first =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val end =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    // Example: 20 items give maxSize 19. With first 12 and end 19 the checks below
                    // pass and a page loads, while first 0 and end 19 means the whole list fits
                    // and nothing loads.
                    val maxSize = recyclerView.adapter!!.itemCount - 1
                    // Load the next page only when the list is scrolled to its last item and more orders exist.
                    if (first == 0 && end == maxSize || end != maxSize) {
                        return
                    }
                    if (hasMore(this@MyStockOrdersDetailedSearchResultActivity).not())
                        return
                    // A null currentOffset skips the request.
                    readEntry(this@MyStockOrdersDetailedSearchResultActivity)?.currentOffset?.let { loadPage(it) }
                }
            })

        }

    }

    private fun loadPage(currentOffset: String) {
        // The lock covers building and launching the request on this activity instance.
        synchronized(this@MyStockOrdersDetailedSearchResultActivity) {
            val entryInput = MyStockOrdersEntryMobileInput()
            entryInput.investmentAccount =
                    this.listArgs?.investmentAccount?.itemValue
            entryInput.firstRequest = (true)
            entryInput.currentOffset = (currentOffset)
            entryInput.termChanged = (true)
            entryInput.emirHisseKodu = (this.listArgs?.stockCode)
            entryInput.emirIslemTipi = (this.listArgs?.processType)
            entryInput.startDate = (this.listArgs?.startDate)
            entryInput.endDate = (this.listArgs?.endDate)
            AccountDetailNavigator(WeakReference(this@MyStockOrdersDetailedSearchResultActivity)).launch(entryInput,
                InvestmentsService("mystockorderssearchlist", MyStockOrdersEntryMobileOutput::class.java), { bean -> onPageLoaded(bean) },
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        }
    }

    private fun onPageLoaded(bean: BaseOutputBean?) {
        // A response of another type throws here, and hasMore must be present because of the !!
        // below.
        entryOutput = bean as MyStockOrdersEntryMobileOutput
        hasMoreItems = entryOutput?.hasMore!!
        // An empty result shows the no-data view and leaves the adapter's data untouched.
        if (updateEmptyState()) return

        // The new page's orders are assigned to the adapter's write property, and then the adapter
        // is notified.
        entryOutput?.stockOrders?.let { adapter?.write = it
        adapter?.notifyDataSetChanged() }
        binding.myStockOrdersList.adapter?.notifyDataSetChanged()
    }

    private fun updateEmptyState(): Boolean {
        if (entryOutput?.hasNoStockOrder == true) {
            showNoData()
            return true
        }

        showList()
        // The adapter and RecyclerView are set up only once; later calls only toggle visibility.
        if (adapter == null) {
            adapter = entryOutput?.let { entryOutput -> entryOutput.stockOrders?.let { StockOrderSearchResultAdapter(it, this@MyStockOrdersDetailedSearchResultActivity) } }!!
            setupRecyclerView()
        }
        return false
    }

    private fun showList() {
        binding.myStockOrdersList.visibility = View.VISIBLE
        binding.myStockOrdersNoData.visibility = View.GONE
    }

    private fun showNoData() {
        binding.myStockOrdersNoData.visibility = (View.VISIBLE)
        binding.myStockOrdersList.visibility = (View.GONE)
        // Removing the old children first keeps repeated calls from stacking several no-data
        // views.
        if (binding.myStockOrdersNoData.childCount > 0) binding.myStockOrdersNoData.removeAllViews()
        binding.myStockOrdersNoData.addView(NoDataViews.createNoData(this, R.drawable.no_data_accounts, R.string.err_stocks_order_no_data_by_filter))
    }


    companion object {

        /**
         * These static accessors let the scroll listener read the activity's private paging state.
         */
        fun readEntry(activity: MyStockOrdersDetailedSearchResultActivity): MyStockOrdersEntryMobileOutput? {
            return activity.entryOutput
        }

        fun hasMore(activity: MyStockOrdersDetailedSearchResultActivity): Boolean {
            return activity.hasMoreItems
        }
    }


}
