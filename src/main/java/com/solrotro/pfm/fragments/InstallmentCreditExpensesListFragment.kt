/*
 * Shows a paged list of account activities for an installment credit, filtered by a tag dropdown
 * and a period dropdown. onCreate reads the entry and hub outputs from SessionStore. onViewCreated
 * builds the dropdowns, seeds the list from the entry output's first page and installs the
 * adapter. A dropdown pick or a scroll to the last row calls loadActivities, which sends a request
 * through a dynamic proxy; ActivityListCallback then replaces or extends activityList, updates
 * paging and the empty-state view, and rebuilds the adapter. The loading flag and PagingState are
 * shared by the scroll listener, loadActivities and the callback.
 */
package com.solrotro.pfm.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.widget.DropDown
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.activity.credits.installmentcredit.InstallmentCreditExpensesListActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.fragments.base.BasePFMFragment
import com.solrotro.pfm.input.accountsandproducts.AccountActivityMobileInput
import com.solrotro.pfm.output.accountsandproducts.AccountActivityEntryMobileOutput
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationHubOutput
import com.solrotro.pfm.services.credit.installmentcredit.InstallmentCreditOperationsServices

import java.lang.reflect.Proxy
import java.math.BigDecimal

import app.core.AccountActivityAdapter
import app.core.NoDataViews
import app.core.NumberFormatter
import app.core.SessionStore
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class InstallmentCreditExpensesListFragment : BasePFMFragment() {
    private var rootView: ViewGroup? = null
    /**
     * Accumulates every page received for the current filter. It is cleared on a first request and
     * when the view is built, and it is the same list instance handed to each new adapter.
     */
    private val activityList = ArrayList<AccountActivityMobileOutput>()
    /**
     * Replaced by a new instance on every setupAdapter call; PagingScrollListener reaches it
     * through this field to set loadingMore.
     */
    var adapter: AccountActivityAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var leftDropDown: DropDown? = null
    private var rightDropDown: DropDown? = null
    private var dropDownContainer: LinearLayout? = null
    private var additionalHeaderLayout: LinearLayout? = null
    /**
     * Tag and period are the filter values sent with each request. They are seeded from the entry
     * output and then overwritten by the dropdown listeners.
     */
    private var tag: String? = null
    private var period: String? = null
    private val paging = PagingState()
    private var loading: Boolean = false
    private var entryOutput :AccountActivityEntryMobileOutput? = null
    private var hubOutput :InstallmentCreditApplicationHubOutput? = null
    /**
     * Position in periodList of the last period flagged selected; it stays 0 when none is flagged.
     */
    private var rightSelectedIndex = 0

    /**
     * Passing true with a null offset restarts the list under the current filters, as the dropdown
     * listeners do; passing false with the stored offset fetches the next page.
     */
    private fun loadActivities(isFirstRequest: Boolean, currentOffset: String?) {
        // The loading flag is raised before the request is enqueued so the scroll listener won't
        // send a second page request. Only ActivityListCallback clears it, once the answer arrives.
        synchronized(this) {
            loading = true
            val input = AccountActivityMobileInput()
            input.firstRequest = isFirstRequest
            // A null or empty offset leaves input.currentOffset unset, so a first request carries
            // no offset.
            if(currentOffset != null && currentOffset != "")
                input.currentOffset = (currentOffset)
            input.tag = tag
            input.period = (period)
            // Requires hubOutput from onCreate; if the session held no hub output, the !! here
            // throws. The unit number goes through NumberFormatter with the "##000" pattern and is
            // parsed back into a BigDecimal.
            input.branchNum = (BigDecimal(NumberFormatter.format(BigDecimal(hubOutput!!.unitNum),"##000")))
            input.accountNum = BigDecimal(hubOutput!!.accountNum)
            // Calls on this proxy are routed to ServiceInvocationHandler, built with the hosting
            // activity cast to BaseActivity, so the fragment must be attached to a BaseActivity.
            val service = Proxy.newProxyInstance(
                InstallmentCreditOperationsServices::class.java.classLoader,
                arrayOf<Class<*>>(InstallmentCreditOperationsServices::class.java),
                ServiceInvocationHandler(activity as BaseActivity)) as InstallmentCreditOperationsServices
            // The callback receives isFirstRequest so it knows whether to replace the list or
            // append to it.
            service.callSpendingsFilterService(input).send(ActivityListCallback(this, isFirstRequest))
        }
    }

    // Paging position of the activity list between service calls.
    private inner class PagingState {
        /**
         * Stays false until the entry output or a response sets it; while false, scrolling never
         * requests another page.
         */
        var hasMore: Boolean = false
        /**
         * An empty string means no offset, which loadActivities treats the same as null.
         */
        var currentOffset: String = ""
    }

    /**
     * Holds the fragment strongly until the request returns, then writes into its list and views
     * if it is still attached.
     */
    class ActivityListCallback internal constructor(private val fragment: InstallmentCreditExpensesListFragment, private val firstRequest: Boolean) :
        ServiceResponseCallback() {
        override fun `onResponse`(response: Any?) {
            // The response must be an AccountActivityMobileModelOutput; any other type makes this
            // cast throw.
            val result = response as AccountActivityMobileModelOutput
            // When the fragment is detached, only the loading flag is cleared so that a later
            // request is not blocked; no views or lists are touched.
            if (!fragment.isAdded) {
                fragment.loading = false
                return
            }

            fragment!!.paging.hasMore = result.hasMore

            // A null offset keeps the previous one, so the next page request reuses the last known
            // offset.
            if (result.currentOffset != null)
                fragment.paging.currentOffset  = (result.currentOffset!!)

            var currentPosition = 0
            // A first request means new filters, so old rows are dropped. For a later page, the
            // first visible row is remembered so the rebuilt adapter can scroll back to it: a user
            // at row 18 of 20 who receives 20 more rows stays at row 18.
            if (firstRequest) {
                fragment.activityList.clear()
            }else{
                val llm = fragment.recyclerView!!.layoutManager as LinearLayoutManager
                currentPosition = llm.findFirstVisibleItemPosition()
            }

            if (result.activityList != null)
                fragment.activityList.addAll(result.activityList!!)

            // The placeholder depends on the accumulated list, not only on this response's rows.
            if(fragment.activityList.size == 0) {
                val container = fragment.rootView!!.findViewById<View>(R.id.no_dataContainer) as LinearLayout
                container.visibility = View.VISIBLE
                if (container.childCount > 0)
                    container.removeAllViews()

                val title = fragment.resources.getString(R.string.no_data_text)
                val desc = fragment.resources.getString(R.string.installable_account_activities_no_data_text)
                val view = NoDataViews.createNoData(fragment.context, R.drawable.icon_product_activities_no_data, desc)
                container.addView(view)
            }else {
                (fragment.rootView!!.findViewById<View>(R.id.no_dataContainer) as LinearLayout).visibility = View.GONE
            }

            // On a first request currentPosition stays 0, so the rebuilt list scrolls to the top.
            fragment.setupAdapter(fragment.activityList, currentPosition)
            fragment.loading = (false)
        }

    }

    /**
     * When the user starts a drag, this sets the adapter's loadingMore flag; the actual page
     * request comes from the listener added in setupAdapter.
     */
    class PagingScrollListener internal constructor(
        private val fragment: InstallmentCreditExpensesListFragment) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if(newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.adapter != null) {
                fragment.adapter!!.loadingMore = true
            }
        }

    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a null parent, hence the lint suppression; rootView is kept
        // for all later view lookups.
        rootView = inflater.inflate(R.layout.activity_content_installment_credit_expenses_list, null) as ViewGroup
        rootView!!.visibility = View.VISIBLE
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an entry output, the recycler, dropdowns and adapter are never set up, and later
        // code that dereferences them with !! would throw.
        if(entryOutput == null) {
            return
        }

        recyclerView = rootView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView!!.layoutManager = (LinearLayoutManager(activity))
        recyclerView!!.addOnScrollListener(PagingScrollListener(this))

        if(activity!= null) {
            // The dropdown container is built anew on each view creation, inflated with the
            // two-dropdown layout, and passed to the adapter in setupAdapter.
            dropDownContainer = null
            if (dropDownContainer == null) {
                additionalHeaderLayout = rootView!!.findViewById<View>(R.id.additionalHeaderLayout) as LinearLayout
                dropDownContainer = LinearLayout(activity)
                dropDownContainer!!.layoutParams = (ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                activity!!.layoutInflater.inflate(R.layout.two_item_dropdown_layout, dropDownContainer)
            }
            val leftDropDownItems = ArrayList<ComboItem>()
            val rightDropDownItems = ArrayList<ComboItem>()

            // Runs only when both lists are non-empty; otherwise period and tag stay null. Period
            // starts at the first entry, and the last entry flagged selected wins: flags [false,
            // true, true] give the third value and rightSelectedIndex 2. Tag is always the first
            // tag.
            if (entryOutput!!.periodList.size > 0 && entryOutput!!.tagList.size > 0) {
                period = entryOutput!!.periodList[0].itemValue
                var index = 0
                for (period in entryOutput!!.periodList) {
                    if (period.selected) {
                        this.period = period.itemValue
                        rightSelectedIndex = index
                    }
                    index++
                }
                this.tag = entryOutput!!.tagList[0].itemValue
            }

            // Each item keeps its selected flag, but the left dropdown is set to index 0 below,
            // which matches tag being tagList[0].
            for (tag in entryOutput!!.tagList) {
                val item = ComboItem()
                item.displayName = (tag.tagName)
                item.displayValue = (tag.itemValue)
                item.setSelectedItem(tag.selected)
                leftDropDownItems.add(item)
            }

            for (period in entryOutput!!.periodList) {
                val item = ComboItem()
                item.displayName = (period.periodName)
                item.displayValue = (period.itemValue)
                item.setSelectedItem(period.selected)
                rightDropDownItems.add(item)
            }

            // Both dropdowns are looked up inside dropDownContainer, not in rootView.
            leftDropDown = dropDownContainer!!.findViewById<View>(R.id.leftDropDown) as DropDown
            leftDropDown!!.setData(leftDropDownItems)
            leftDropDown!!.setSelectedItem(0)
            leftDropDown!!.setOnItemSelectedListener(LeftDropDownSelectedListener(this,leftDropDownItems))

            rightDropDown = dropDownContainer!!.findViewById<View>(R.id.rightDropDown) as DropDown
            rightDropDown!!.setData(rightDropDownItems)
            rightDropDown!!.setSelectedItem(rightSelectedIndex)
            rightDropDown!!.setOnItemSelectedListener(RightDropDownSelectedListener(this,rightDropDownItems))

            // The first page comes from the entry output without a service call; -1 tells
            // setupAdapter not to scroll.
            activityList.clear()
            paging.hasMore = entryOutput!!.activityListContainer.hasMore
            if (entryOutput!!.activityListContainer.currentOffset != null)
                paging.currentOffset = entryOutput!!.activityListContainer.currentOffset!!
            if (entryOutput!!.activityListContainer.activityList != null)
                activityList.addAll(entryOutput!!.activityListContainer.activityList!!)
            setupAdapter(activityList, -1)
            rootView!!.visibility = View.VISIBLE
            // Tests only the entry's list, which here equals activityList because that list was
            // just cleared and refilled from it.
            if (entryOutput!!.activityListContainer.activityList == null || entryOutput!!.activityListContainer.activityList!!.size == 0) {
                val container = rootView!!.findViewById<View>(R.id.no_dataContainer) as LinearLayout
                container.visibility = View.VISIBLE
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                val title = resources.getString(R.string.no_data_text)
                val desc = resources.getString(R.string.installable_account_activities_no_data_text)
                val view = NoDataViews.createNoData(context, R.drawable.icon_product_activities_no_data, desc)
                container.addView(view)
            } else {
                (rootView!!.findViewById<View>(R.id.no_dataContainer) as LinearLayout).visibility = View.GONE
            }
        }
    }

    class LeftDropDownSelectedListener internal constructor(
        private val fragment: InstallmentCreditExpensesListFragment,private val items:ArrayList<ComboItem>) :
        AdapterView.OnItemSelectedListener {
        /**
         * Reads the value from the dropdown's current selection rather than from items[position],
         * reapplies the data and position, then reloads from the first page.
         */
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            fragment.tag = (fragment.leftDropDown!!.getSelectedItem().displayValue)
            fragment.leftDropDown!!.setData(items)
            fragment.leftDropDown!!.setSelectedItem(position)
            fragment.loadActivities(true,null)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {  }

    }

    class RightDropDownSelectedListener internal constructor(
        private val fragment: InstallmentCreditExpensesListFragment,private val items:ArrayList<ComboItem>) :
        AdapterView.OnItemSelectedListener {
        /**
         * Mirrors the left listener for the period: the selected value replaces period and the
         * list reloads from the first page.
         */
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            fragment.period = (fragment.rightDropDown!!.getSelectedItem().displayValue)
            fragment.rightDropDown!!.setData(items)
            fragment.rightDropDown!!.setSelectedItem(position)
            fragment.loadActivities(true,null)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {  }

    }

    /**
     * Must run before onViewCreated, which returns early unless entryOutput was loaded here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each output is read only when SessionStore holds it, so a missing key leaves its field null.
        if(SessionStore.get(InstallmentCreditExpensesListActivity.activitiesOutputKey()) != null)
            // If the stored value is of another type, this cast throws.
            entryOutput = SessionStore.get(InstallmentCreditExpensesListActivity.activitiesOutputKey()) as AccountActivityEntryMobileOutput

        if(SessionStore.get(InstallmentCreditExpensesListActivity.hubOutputKey()) != null)
            hubOutput = SessionStore.get(InstallmentCreditExpensesListActivity.hubOutputKey()) as InstallmentCreditApplicationHubOutput

    }

    /**
     * Hides the additional header and wraps the shared list in a new adapter. It registers the
     * scroll listener that requests further pages, then attaches the adapter and optionally
     * restores the scroll position.
     */
    private fun setupAdapter(activityList: List<AccountActivityMobileOutput>, currentPosition: Int) {
        additionalHeaderLayout!!.visibility = View.GONE
        adapter = AccountActivityAdapter(activity, activityList, dropDownContainer)
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val llm = (recyclerView.layoutManager as LinearLayoutManager)
                // First visible row, last fully visible row and last row index together decide
                // whether the end of the list has been reached.
                val firstVisibleItem = llm.findFirstVisibleItemPosition()
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                val lastItemPosition = recyclerView.adapter!!.itemCount - 1

                // The next page is requested only when the last row is fully visible, and only
                // while hasMore is set and no request is in
                // flight.
                if (firstVisibleItem == 0 && lastVisibleItem == lastItemPosition && !paging.hasMore) {
                  // Whole list fits on screen; nothing more to load.
                } else if (lastVisibleItem == lastItemPosition) {
                    // With 20 rows, a last fully visible row of 19, hasMore true and loading
                    // false, this requests the next page with the stored offset; the callback then
                    // appends to activityList.
                    if (paging.hasMore && !loading) { loadActivities(false, paging.currentOffset)
                    }
                }
            }
        })

        recyclerView!!.adapter = adapter
        // -1 skips the scroll, as on the initial load; any other value restores the row remembered
        // by the callback.
        if (currentPosition != -1) {
            recyclerView!!.scrollToPosition(currentPosition)
        }

    }
}
