/*
 * Shows one account's transactions with tag and period filters and endless paging. applySavedData
 * seeds accountDetail and accountActivities, and createContentView then builds the filter header
 * button, both spinners, the first page and the account label from them. Choosing a spinner item
 * stores the choice and calls loadTransactions, which resets pageNumber, fetches page one and
 * rebuilds the list through updateTransactionsView. Each rebuild creates a new adapter and scroll
 * listener. The listener's loadMoreItems fetches the page after the last shown transaction and
 * appends it, but drops replies that arrive after the adapter was replaced.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AccountDetailNavigator
import app.core.NoDataViews
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ActivitySingleAccountActivitiesBinding
import com.solrotro.mobilebanking.corporate.accountactivities.data.AllAccountActivitiesInput
import com.solrotro.mobilebanking.corporate.accountactivities.data.AllAccountsActivitiesOutput
import com.solrotro.mobilebanking.corporate.accountactivities.data.Transaction
import com.solrotro.mobilebanking.corporate.accountactivities.data.TransactionsInput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.input.accountsandproducts.AccountActivityDetailedSearchEntryMobileInput
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationDetailOutput
import o.AccountActivitiesAdapter
import o.DefaultServiceRequestOptions
import o.PaginationScrollListener
import o.TransactionTagHelper
import java.lang.ref.WeakReference
import java.math.BigDecimal

class SingleAccountActivitiesActivity : BaseTransactionEntryActivity(), TransactionTagHelper.Callbacks.Listener {

    private lateinit var binding: ActivitySingleAccountActivitiesBinding

    /**
     * Set from the intermediate bean in applySavedData; it supplies the product, consent, category
     * and bank values for every request and for the account label. If it is null, those request
     * fields are null and the label falls to the empty branch.
     */
    private var accountDetail: AccountAggregationDetailOutput? = null
    /**
     * Holds the first page plus the tag and period lists behind both spinners and the adapter's
     * tags; later pages and filter reloads read from it but never replace it.
     */
    private var accountActivities: AllAccountsActivitiesOutput? = null

    /**
     * The class name plus a suffix gives the filter icon a tag of its own; onHeaderButtonClicked(tag) compares
     * against it to detect taps on this icon.
     */
    private val searchTag = SingleAccountActivitiesActivity::class.java.name + "SEARCH"

    // pagination state
    private var pageNumber: BigDecimal = BigDecimal(1)
    /**
     * A reply with fewer rows than this ends paging: 30 rows gives 30 < 48, so moreAvailable
     * becomes true, while exactly 48 rows keeps it false.
     */
    private val pageSize: Int = 48
    /**
     * Holds only the first page; loadTransactions clears and refills it, while scrolled-in pages
     * go straight to the adapter through addItems.
     */
    private val transactions: ArrayList<Transaction> = ArrayList()

    // true while a page is being requested or once a page shorter than pageSize arrived
    private var moreAvailable = false
    /**
     * Reported to PaginationScrollListener through isLoading.
     */
    private var loading = false

    // selection state
    private var selectedPeriodValue: String? = ""
    /**
     * Read by setSelectedItem in createContentView only after setData(buildPeriodItems()) has run,
     * so on first display it already holds the server-flagged period's position.
     */
    private var selectedPeriodIndex: Int? = 0
    /**
     * Sent as tagId; the first buildTagItems sets it from the flagged tag's tagCode, and
     * TagSelectedListener sets it from the chosen ComboItem's displayValue.
     */
    private var selectedTagCode: String? = ""
    private var selectedTagIndex: Int? = 0
    /**
     * Passed to the detailed search page as its tag.
     */
    private var selectedTagValue: String? = ""

    private var transactionsAdapter: AccountActivitiesAdapter? = null
    /**
     * Stays true until the first buildTagItems call, so later rebuilds keep the user's choice
     * instead of reverting to the server-flagged tag.
     */
    private var isInitialTagSelection = true
    private var isInitialPeriodSelection = true

    /**
     * A bean of any other type, or null, leaves the matching field null.
     */
    override fun applySavedData(bean: BaseOutputBean?, selectOperationIntermediate: BaseOutputBean?) {
        super.applySavedData(bean, selectOperationIntermediate)
        accountDetail = selectOperationIntermediate as? AccountAggregationDetailOutput
        accountActivities = bean as? AllAccountsActivitiesOutput
    }

    /**
     * The spinners are filled before the transactions are added so the build methods set the
     * selected indices before setSelectedItem reads them and before any request uses the
     * selection.
     */
    override fun createContentView(): View {
        binding = ActivitySingleAccountActivitiesBinding.inflate(LayoutInflater.from(this), null, false)

        // Setup filter config
        val id = searchTag
        val filterConfig = BaseActivity.HeaderButton()
        filterConfig.tag = id
        filterConfig.iconResId = R.drawable.ic_account_activites_filter
        // Keyed by searchTag so that onHeaderButtonClicked can match a tap on this icon.
        headerButtons.put(id, filterConfig)

        // Setup spinners
        binding.tagSpinner.setData(buildTagItems())
        binding.tagSpinner.setSelectedItem(selectedTagIndex ?: 0)
        binding.tagSpinner.setOnItemSelectedListener(TagSelectedListener(this))

        binding.periodSpinner.setData(buildPeriodItems())
        binding.periodSpinner.setSelectedItem(selectedPeriodIndex ?: 0)
        binding.periodSpinner.setOnItemSelectedListener(PeriodSelectedListener(this))

        // Load initial transactions
        if (accountActivities?.lastTransactionsOutput?.transactionList != null) {
            transactions.addAll(accountActivities!!.lastTransactionsOutput!!.transactionList!!)
        }
        updateTransactionsView(transactions)

        // Account info
        val bankNameValue = accountDetail?.bankNameValue ?: ""
        binding.bankNameText.text = getString(R.string.Profile_Settings_hh_Bank_Account, bankNameValue)

        // The first match wins: a non-blank IBAN, then "branch - account" when accountNum is
        // present (branchNum 12 and accountNum 345 give "12 - 345"), then a nickname other than
        // "-", then accountOrder when a consentId exists, and otherwise an empty label.
        when {
            !accountDetail?.iban.isNullOrBlank() -> {
                binding.accountInfoText.text = accountDetail?.iban
            }
            !accountDetail?.accountNum.isNullOrEmpty() -> {
                binding.accountInfoText.text = "${accountDetail?.branchNum} - ${accountDetail?.accountNum}"
            }
            !accountDetail?.nickName.isNullOrBlank() && accountDetail?.nickName != "-" -> {
                binding.accountInfoText.text = accountDetail?.nickName
            }
            !accountDetail?.consentId.isNullOrEmpty() -> {
                binding.accountInfoText.text = accountDetail?.accountOrder
            }
            else -> {
                binding.accountInfoText.text = ""
            }
        }

        return binding.root
    }

    /**
     * Emptiness is checked on the transactions field, not on listData; both callers pass that
     * field. The adapter is rebuilt only when accountActivities is non-null.
     */
    private fun updateTransactionsView(listData: List<Transaction>) {
        if (transactions.isEmpty()) {
            binding.listContainer.visibility = View.VISIBLE
            // Removing old children first keeps repeated empty reloads from stacking several
            // no-data views.
            if (binding.listContainer.childCount > 0) {
                binding.listContainer.removeAllViews()
            }
            val text = resources.getString(R.string.account_activities_no_data_text)
            binding.listContainer.addView(NoDataViews.createNoData(this, R.drawable.ic_no_data_account_activities, text))
        } else {
            binding.listContainer.visibility = View.GONE
        }

        accountActivities?.let { output ->
            val tags = output.tagList ?: ArrayList()

            // A new adapter on each call; pagination callbacks compare against this instance to
            // spot replies meant for a list that has since been replaced.
            transactionsAdapter = AccountActivitiesAdapter(this,
                    TransactionTagHelper(tags, AccountDetailNavigator(WeakReference(this)), accountDetail?.consentId, accountDetail?.bankNameValue, accountDetail?.categoryId),
                    listData as? ArrayList<Transaction> ?: ArrayList(), this, output.tagList ?: ArrayList(),
            )

            binding.transactionsRecycler.adapter = transactionsAdapter
            // Drops the previous listener so that only one listener requests pages, and only for
            // the current adapter.
            binding.transactionsRecycler.clearOnScrollListeners()
            binding.transactionsRecycler.addOnScrollListener(
                object : PaginationScrollListener(binding.transactionsRecycler.layoutManager as? LinearLayoutManager ?: LinearLayoutManager(this@SingleAccountActivitiesActivity)) {
                    override fun isLoading() = loading
                    // isLastPage returns moreAvailable, so while it is true the listener stops
                    // calling loadMoreItems.
                    override fun isLastPage() = moreAvailable
                    override fun loadMoreItems() {
                        // Set before the request so further scrolling cannot start a second
                        // request for the same page.
                        moreAvailable = true
                        // Captured so both callbacks can tell whether a filter change replaced the
                        // adapter while this request was in flight.
                        val requestAdapter = transactionsAdapter
                        val currentData = transactionsAdapter?.items as? ArrayList<Any> ?: ArrayList()
                        val currentTransactions = currentData as? ArrayList<Transaction> ?: ArrayList()
                        // Keyed by the last shown transaction's id and date plus pageNumber; the
                        // list must be non-empty here, since last() throws on an empty list.
                        val transactionsInput = TransactionsInput(
                                period = selectedPeriodValue,
                                productId = accountDetail?.productId,
                                tagId = selectedTagCode,
                                transactionId = currentTransactions.last().transactionId,
                                txnDate = currentTransactions.last().txnDate,
                                consentId = accountDetail?.consentId,
                                paginationKey = pageNumber,
                                categoryId = accountDetail?.categoryId,
                        )

                        ServiceLauncher(WeakReference(this@SingleAccountActivitiesActivity)).launch(
                                AllAccountActivitiesInput(transactionsInput),
                                DefaultServiceRequestOptions(),
                                    { operationBean ->
                                        if (requestAdapter !== transactionsAdapter) return@launch
                                        // Only a reply that matches the current adapter gets here,
                                        // so pages from an earlier filter are never appended.
                                        val nextPageOutput = operationBean as? AllAccountsActivitiesOutput
                                        transactionsAdapter?.addItems(nextPageOutput?.lastTransactionsOutput?.transactionList ?: ArrayList<Transaction>())
                                        // pageNumber starts at 1, so the first scroll request
                                        // sends 1 and a successful reply raises it to 2 for the
                                        // next one.
                                        pageNumber = pageNumber.add(BigDecimal(1))
                                        nextPageOutput?.lastTransactionsOutput?.transactionList?.let {
                                            // If the reply has no list, moreAvailable stays true
                                            // and paging stops.
                                            moreAvailable = it.size < pageSize
                                        }
                                    },
                                    {
                                        // Failures are passed to showErrorDialog with the DISMISS popup close
                                        // type.
                                        if (requestAdapter === transactionsAdapter) moreAvailable = false
                                        showErrorDialog(it, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
                                    },
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
                        )
                    }
                },
            )
        }
    }

    /**
     * Any other tag is handled by super alone.
     */
    override fun onHeaderButtonClicked(tag: String) {
        super.onHeaderButtonClicked(tag)
        if (searchTag == tag) {
            val searchEntry = AccountActivityDetailedSearchEntryMobileInput().apply {
                this.tag = selectedTagValue
                period = selectedPeriodValue
            }

            // Hands accountDetail to the search page along with the current tag and period.
            AccountDetailNavigator(WeakReference(this)).launchPage("cs//corporate/accountactivities/detailedsearch", searchEntry, accountDetail)
        }
    }

    /**
     * Stores the chosen code, index and value, rebuilds the items and reloads page one. Reading
     * tagList by position works because buildTagItems adds one item per tag, in list order.
     */
    class TagSelectedListener(private val activity: SingleAccountActivitiesActivity) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            val bean = activity.binding.tagSpinner.getSelectedItem()
            activity.selectedTagCode = bean.displayValue
            activity.selectedTagIndex = position
            activity.selectedTagValue = activity.accountActivities?.tagList?.get(position)?.itemValue

            // Once the first build has run, rebuilding no longer changes the selection fields, and
            // setSelectedItem then restores the user's position.
            activity.binding.tagSpinner.setData(activity.buildTagItems())
            activity.binding.tagSpinner.setSelectedItem(position)
            loadTransactions(activity)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Works like TagSelectedListener for periods, but stores only the displayValue and the index.
     */
    class PeriodSelectedListener(private val activity: SingleAccountActivitiesActivity) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            val bean = activity.binding.periodSpinner.getSelectedItem()
            activity.selectedPeriodValue = bean.displayValue
            activity.selectedPeriodIndex = position

            activity.binding.periodSpinner.setData(activity.buildPeriodItems())
            activity.binding.periodSpinner.setSelectedItem(position)
            loadTransactions(activity)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Builds one ComboItem per tag, in order, copying each tag's selected flag. On the first call
     * only, a flagged tag becomes the selection, and if several are flagged the last one wins. If
     * accountActivities is null it returns an empty list and the flag stays true.
     */
    fun buildTagItems(): ArrayList<ComboItem> {
        val items = ArrayList<ComboItem>()
        accountActivities?.let {
            val tags = accountActivities?.tagList

            for (i in 0 until (tags?.size ?: 0)) {
                val tag = tags?.get(i)
                if (tag?.selected == true) {
                    if (isInitialTagSelection) {
                        selectedTagIndex = i
                        selectedTagCode = tag?.tagCode
                        selectedTagValue = tag?.itemValue
                    }
                    items.add(ComboItem(tag?.tagName, tag?.tagCode, true))
                } else {
                    items.add(ComboItem(tag?.tagName, tag?.tagCode, false))
                }
            }
            isInitialTagSelection = false
        }

        return items
    }

    /**
     * Works like buildTagItems, but uses periodList, periodName and itemValue, and the selection
     * it records is the period's itemValue.
     */
    fun buildPeriodItems(): ArrayList<ComboItem> {
        val items = ArrayList<ComboItem>()
        accountActivities?.let {
            val periods = accountActivities?.periodList
            for (i in 0 until (periods?.size ?: 0)) {
                val period = periods?.get(i)
                if (period?.selected == true) {
                    if (isInitialPeriodSelection) {
                        selectedPeriodIndex = i
                        selectedPeriodValue = period?.itemValue
                    }
                    items.add(ComboItem(period?.periodName, period?.itemValue, true))
                } else {
                    items.add(ComboItem(period?.periodName, period?.itemValue, false))
                }
            }
            isInitialPeriodSelection = false
        }

        return items
    }

    /**
     * Item clicks are ignored here.
     */
    override fun onItemClick(view: View?, adapterId: Int, position: Int, id: Int) {}

    companion object {
        /**
         * Asks for page one by leaving out transactionId, txnDate and paginationKey. The lock
         * covers only building and launching the request, not the later reply. No failure callback
         * is given.
         */
        private fun loadTransactions(activity: SingleAccountActivitiesActivity) {
            synchronized(activity) {
                // Reset so that the first scroll request after a filter change sends page 1 again.
                activity.pageNumber = BigDecimal(1)

                val transactionsInput = TransactionsInput(
                        tagId = activity.selectedTagCode,
                        period = activity.selectedPeriodValue,
                        productId = activity.accountDetail?.productId,
                        consentId = activity.accountDetail?.consentId,
                        categoryId = activity.accountDetail?.categoryId,
                )

                ServiceLauncher(WeakReference(activity)).launch(
                        AllAccountActivitiesInput(transactionsInput),
                        DefaultServiceRequestOptions(),
                            { bean ->
                                val nextPageOutput = bean as AllAccountsActivitiesOutput
                                // Cleared before refilling; if the reply has no list, the no-data
                                // view shows and moreAvailable keeps its previous value.
                                activity.transactions.clear()

                                if (nextPageOutput.lastTransactionsOutput?.transactionList != null) {
                                    activity.transactions.addAll(nextPageOutput.lastTransactionsOutput!!.transactionList!!)
                                    // For example, 48 rows gives false, so scrolling can fetch
                                    // more, while 10 rows gives true and stops it.
                                    activity.moreAvailable = nextPageOutput.lastTransactionsOutput!!.transactionList!!.size < (activity.pageSize)
                                }

                                // Rebuilds the adapter, so scroll requests still in flight for the
                                // old adapter are dropped when they return.
                                activity.updateTransactionsView(activity.transactions)
                            },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
                )
            }
        }
    }
}
