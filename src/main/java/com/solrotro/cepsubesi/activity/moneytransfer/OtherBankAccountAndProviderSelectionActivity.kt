/*
 * Shows either other-bank accounts or payment providers in one RecyclerView, picking the source
 * and paging state in setupViews from data inherited from BaseOtherBankActivity. Scrolling to the
 * last fully visible row calls loadMore, then refreshProviders(false), then fetchProviderPage,
 * which appends the next provider page using currentOffset and sessionKey. Typing three or more
 * characters waits one second on the main dispatcher and then calls requestProviders, which
 * replaces the whole list with filtered results. Clearing the text bumps filterGeneration, so late
 * filter replies are dropped, and reloads the first page. Both service callbacks write the shared
 * items, currentOffset, sessionKey and hasMore, then re-run setupScrollListener so paging follows
 * the new hasMore.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.SearchEditText
import com.solrotro.android.widget.SearchView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.adapter.moneytransfer.SectionedAccountCardWithOtherBankAccountsAdapter
import com.solrotro.pfm.input.accountsandproducts.otherbank.OtherBankProviderMobileInput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.text.Html
import app.core.OtherBankProviderFilterService
import app.core.OtherBankProviderPageService

class OtherBankAccountAndProviderSelectionActivity : BaseOtherBankActivity(),
    SearchEditText.SearchViewKeyboardListener, CoroutineScope {

    /**
     * Order matters: setupViews picks a constant by ordinal from prevSessionSelectionViewType, so
     * 0 is ACCOUNT_LIST and 1 is PROVIDER_LIST.
     */
    enum class SelectionViewType {
        ACCOUNT_LIST,
        PROVIDER_LIST
    }

    private var searchView: SearchView? = null
    private var informationLayout: LinearLayout? = null
    private var informationText: TextView? = null
    private var searchContainerLayout: LinearLayout? = null
    /**
     * setupViews dereferences this with !!, so it must be non-null by the time setupViews runs.
     */
    private var selectionViewType: SelectionViewType? = null
    private var adapter: SectionedAccountCardWithOtherBankAccountsAdapter? = null
    /**
     * The same list instance is handed to the adapter and is cleared and refilled in place by both
     * service callbacks.
     */
    private var items: MutableList<Any> = mutableListOf()

    /**
     * Paging cursor returned by the service; null asks for the first page.
     */
    private var currentOffset: String? = null
    private var sessionKey: String? = null

    /**
     * hasMore decides whether a scroll listener is installed at all; hasSearch decides whether the
     * search view is shown and wired.
     */
    private var hasMore = false
    private var hasSearch = false

    /**
     * Parent job of every coroutine launched here; cancelling it in onDestroy stops a debounced
     * search that has not fired yet.
     */
    private val emptyJob = Job()
    private var pendingSearchJob: Job? = null
    /**
     * Incremented on each reset; requestProviders captures it and ignores any reply that arrives
     * after it has changed.
     */
    private var filterGeneration = 0
    /**
     * Main dispatcher, so launched blocks may touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + emptyJob

    override fun setupViews() {
        // Evaluates to false when selectionInfo is null or prevSessionSelectionViewType is -1.
        val hasForcedAccountFlow = selectionInfo
            ?.let { output -> output.prevSessionSelectionViewType != -1 && !output.doNotUsePrevSessionSelectionViewType }
            ?: false

        if (hasForcedAccountFlow) {
            selectionViewType = SelectionViewType.values()[selectionInfo!!.prevSessionSelectionViewType]
        }

        when (selectionViewType!!) {
            SelectionViewType.ACCOUNT_LIST -> {
                items = otherBankAccounts.toMutableList()
                sessionKey = otherBankAccountModel?.sessionKey
                // Paging stays on when the local list is large even if the model reports no more,
                // e.g. 25 accounts gives true.
                hasMore = hasMoreOtherBankAccounts() || items.size > 20
                hasSearch = false
                currentOffset = otherBankAccountModel?.currentOffset
            }
            SelectionViewType.PROVIDER_LIST -> {
                items = providers.toMutableList()
                sessionKey = otherBankProviderModel?.sessionKey
                // Search is offered for providers only when the first page is incomplete, and
                // paging follows the same flag.
                hasSearch = hasMoreProviders()
                hasMore = hasSearch
                currentOffset = otherBankProviderModel?.currentOffset
            }
        }

        setupNoDataLayout()

        searchContainerLayout = getContainerView()!!.findViewById<View>(R.id.information_search_container_layout) as LinearLayout
        if (isProviderWithInfo() || hasSearch) {
            searchContainerLayout!!.visibility = View.VISIBLE
        }

        informationLayout = getContainerView()!!.findViewById<View>(R.id.information) as LinearLayout
        informationText = getContainerView()!!.findViewById<View>(R.id.informationLayoutText) as TextView

        if (isProviderWithInfo()) {
            informationLayout!!.visibility = View.VISIBLE
            // Flag 0 is the legacy HTML parsing mode.
            informationText!!.text = Html
                .fromHtml(selectionInfo?.accountCardContainer!!.otherBankInfoText, 0)
        }

        searchView = getContainerView()!!.findViewById<View>(R.id.search_view) as SearchView
        if (hasSearch) {
            searchView!!.visibility = View.VISIBLE
            searchView!!.setiSearchViewListener(this)
        }

        setupRecyclerView()

        adapter = SectionedAccountCardWithOtherBankAccountsAdapter(
            this,
            items,
            selectionInfo!!.selectedAccountOrCard,
            this
        )
        recyclerView!!.adapter = adapter
        // Installed after the adapter is attached, because the listener reads the adapter's
        // itemCount.
        setupScrollListener()
    }

    private fun isProviderWithInfo(): Boolean {
        val container = selectionInfo?.accountCardContainer ?: return false
        val info = container.otherBankInfoText
        // Info text counts only on the provider list, and blank or null text counts as absent.
        return !info.isNullOrBlank() && selectionViewType == SelectionViewType.PROVIDER_LIST
    }

    private fun setupScrollListener() {
        // Clearing first keeps repeated calls from stacking listeners; with hasMore false no
        // listener remains, so paging stops.
        recyclerView?.clearOnScrollListeners()
        if (hasMore) {
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    // With 20 rows, reaching position 19 triggers a load; the view is disabled
                    // until a reply re-enables it.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1) {
                        recyclerView.isEnabled = false
                        loadMore(this@OtherBankAccountAndProviderSelectionActivity)
                    }
                }
            })
        }
    }

    /**
     * Three or more characters start a debounced search; an empty field reloads the first page;
     * one or two characters only cancel a pending search, e.g. "ab" cancels and "abc" searches
     * after a one-second wait.
     */
    override fun onTextAfterChanged(charSequence: Editable?) {
        val query = charSequence.toString()
        if (query.length >= 3) {
            val newText = charSequence.toString()
            // Only the latest keystroke survives: the previous delay is cancelled before it can
            // send a request.
            pendingSearchJob?.cancel()
            pendingSearchJob = launch {
                delay(1000)
                when (selectionTypeOf(this@OtherBankAccountAndProviderSelectionActivity)!!) {
                    // Account lists have no server-side search, so the debounce ends without a
                    // request.
                    SelectionViewType.ACCOUNT_LIST -> {
                        // do nothing
                    }
                    SelectionViewType.PROVIDER_LIST -> {
                        val request = OtherBankProviderMobileInput()
                        request.searchText = newText
                        request.sessionKey = sessionKeyOf(this@OtherBankAccountAndProviderSelectionActivity)
                        requestProviders(this@OtherBankAccountAndProviderSelectionActivity, request)
                    }
                }
            }
        } else if (query.isEmpty()) {
            refreshProviders(true)
        } else {
            pendingSearchJob?.cancel()
        }
    }

    /**
     * Always cancels a pending debounced search first; for accounts it only re-enables the
     * RecyclerView, so account lists never fetch further pages here.
     */
    private fun refreshProviders(reset: Boolean) {
        pendingSearchJob?.cancel()
        if (reset) filterGeneration++
        when (selectionViewType!!) {
            SelectionViewType.ACCOUNT_LIST -> {
                recyclerView?.isEnabled = true
            }
            SelectionViewType.PROVIDER_LIST -> {
                fetchProviderPage(reset)
            }
        }
    }

    private fun fetchProviderPage(reset: Boolean) {
        // The lock covers only building and sending the request; the reply callback runs later,
        // outside it.
        synchronized(this) {
            val context = this
            val request = OtherBankProviderMobileInput()
            request.sessionKey = sessionKey
            // A reset drops the cursor so the service returns the first page.
            if (reset) {
                currentOffset = null
            }

            request.currentOffset = currentOffset

            // The launcher holds the activity only weakly.
            val launcher = ServiceLauncher(WeakReference(context))
            launcher.launch(
                request,
                OtherBankProviderPageService(),
                { result ->
                    val providerResponse = result as OtherBankProviderMobileModelOutput
                    // On reset the old rows are removed only when the reply arrives, so they stay
                    // visible while the request is in flight.
                    if (reset) {
                        context.items.clear()
                    }
                    val list = providerResponse.providerList
                    if (list != null && list.size > 0) {
                        val newList: MutableList<Any> = ArrayList(list)
                        val selectedItem = context.selectionInfo?.selectedAccountOrCard
                        // Uses equals to remove the already selected provider from the page; on
                        // reset it is put back at the top. E.g. page [A, B, S] with S selected
                        // gives [S, A, B] on reset and [A, B] when appending.
                        if (selectedItem is OtherBankProviderMobileOutput) {
                            newList.remove(selectedItem)
                            if (reset) newList.add(0, selectedItem)
                        }
                        context.items.addAll(newList)
                        context.currentOffset = providerResponse.currentOffset
                        context.sessionKey = providerResponse.sessionKey
                        context.hasMore = providerResponse.hasMore
                        context.hideNoData()
                    } else {
                        // An empty page ends paging; the no-data view appears only if nothing was
                        // loaded before.
                        context.currentOffset = null
                        context.hasMore = false
                        if (context.items.isEmpty()) {
                            context.showNoData()
                        }
                    }
                    // Reassigns the list, redraws, re-evaluates the scroll listener against the
                    // new hasMore and re-enables loading.
                    context.adapter!!.items = context.items
                    context.adapter!!.notifyDataSetChanged()
                    context.setupScrollListener()
                    context.recyclerView?.isEnabled = true
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }

    /**
     * Drops search focus before the base class handles the selection.
     */
    override fun setSelection(i: Int, obj: Any?, i2: Int) {
        searchView?.clearFocus()
        super.setSelection(i, obj, i2)
    }

    override fun onTextBeforeChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    /**
     * Touching the field swaps in the provider search hint; onSearchConfirmed restores the general
     * hint.
     */
    override fun onTouched(view: View, motionEvent: MotionEvent) {
        searchView?.searchEditText?.setHint(R.string.other_bank_selection_search_input_hint)
    }

    override fun onSearchConfirmed() {
        searchView?.searchEditText?.clearFocus()
        recyclerView?.requestFocus()
        searchView?.searchEditText?.setHint(R.string.search_hint)
    }

    override fun onDestroy() {
        // Cancelled before super so no debounced search or its view updates run after teardown.
        emptyJob.cancel()
        super.onDestroy()
    }

    /**
     * Back and clear both go through onSearchConfirmed, so focus and hint end up as after a
     * confirmed search.
     */
    override fun onBackPressed2() {
        onSearchConfirmed()
        searchView?.clearFocus()
    }

    override fun onSearchCleared() {
        onSearchConfirmed()
        searchView?.clearFocus()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_content_other_bank_account_list
    }

    companion object {
        /**
         * These helpers expose private state to the debounced coroutine and the scroll listener.
         */
        fun sessionKeyOf(activity: OtherBankAccountAndProviderSelectionActivity): String? {
            return activity.sessionKey
        }

        fun loadMore(activity: OtherBankAccountAndProviderSelectionActivity) {
            activity.refreshProviders(false)
        }

        fun selectionTypeOf(activity: OtherBankAccountAndProviderSelectionActivity): SelectionViewType? {
            return activity.selectionViewType
        }

        /**
         * Unlike fetchProviderPage, this replaces the whole list, keeps the selected provider
         * where the service put it, and shows no progress indicator.
         */
        fun requestProviders(
            activity: OtherBankAccountAndProviderSelectionActivity,
            request: OtherBankProviderMobileInput
        ) {
            // Captured before sending; a reset done meanwhile makes the reply stale and it is
            // skipped.
            val generation = activity.filterGeneration
            val launcher = ServiceLauncher(WeakReference(activity))
            launcher.showProgress = false
            launcher.launch(
                request,
                OtherBankProviderFilterService(),
                { result ->
                    if (generation != activity.filterGeneration) return@launch
                    val providerResponse = result as OtherBankProviderMobileModelOutput
                    // Cleared before the result is checked, so an empty search result leaves an
                    // empty list with the no-data view.
                    activity.items.clear()
                    val list = providerResponse.providerList
                    if (list != null && list.size > 0) {
                        activity.items.addAll(list)
                        activity.currentOffset = providerResponse.currentOffset
                        activity.sessionKey = providerResponse.sessionKey
                        activity.hasMore = providerResponse.hasMore
                        activity.hideNoData()
                    } else {
                        activity.currentOffset = null
                        activity.hasMore = false
                        activity.showNoData()
                    }
                    activity.adapter!!.items = activity.items
                    activity.adapter!!.notifyDataSetChanged()
                    activity.setupScrollListener()
                    activity.recyclerView?.isEnabled = true
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }
}
