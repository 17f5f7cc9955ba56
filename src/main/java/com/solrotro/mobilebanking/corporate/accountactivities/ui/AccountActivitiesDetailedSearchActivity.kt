/*
 * Shows a paginated list of transactions for one aggregated account, with a bank name and an
 * account label above it. applySavedData stores the first page output, the account detail and the
 * request input taken from SessionStore. createContentView then copies the first page into the
 * transactions list, shows a no-data view when that list is empty, and attaches an adapter whose
 * scroll listener fetches later pages. Each later request reuses the stored input, keyed by the
 * last shown transaction and an increasing page counter, and its results are appended to the
 * adapter. hasMoreData, which the listener reads as its last-page answer, stops new requests while
 * one is pending and after a short page arrives.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AccountDetailNavigator
import app.core.NoDataViews
import app.core.SessionStore
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ActivityAccountActivitiesDetailedSearchListBinding
import com.solrotro.mobilebanking.corporate.accountactivities.data.AllAccountActivitiesInput
import com.solrotro.mobilebanking.corporate.accountactivities.data.AllAccountsActivitiesOutput
import com.solrotro.mobilebanking.corporate.accountactivities.data.Transaction
import com.solrotro.pfm.activity.AccountActivitiesDetailedSearchListActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationDetailOutput
import o.AccountActivitiesAdapter
import o.DefaultServiceRequestOptions
import o.PaginationScrollListener
import o.TransactionTagHelper
import java.lang.ref.WeakReference
import java.math.BigDecimal

class AccountActivitiesDetailedSearchActivity : BaseTransactionEntryActivity(),
    TransactionTagHelper.Callbacks.Listener {
    var isLoading = false
    private var allAccountActivitiesInput: AllAccountActivitiesInput? = null
    /**
     * When true, isLastPage reports the last page and the listener requests nothing; loadMoreItems
     * sets it before each request, and the response or an error then updates it.
     */
    var hasMoreData = false
    lateinit var binding: ActivityAccountActivitiesDetailedSearchListBinding
    private var allAccountsActivitiesOutput: AllAccountsActivitiesOutput? = null
    private var accountAggregationDetailOutput: AccountAggregationDetailOutput? = null
    /**
     * Pagination key sent with each page request: the first scroll sends 1, and only a successful
     * response raises it, so a failed page is requested again with the same key.
     */
    private var counter = BigDecimal(1)
    /**
     * Only used to judge whether a returned page was full.
     */
    private var pageSize = 5
    private val transactions: MutableList<Transaction> = ArrayList()
    /**
     * Each bean is kept only if it has the expected type, so a bean of another type leaves its
     * field null; later page requests depend on the input read from SessionStore.
     */
    override fun applySavedData(baseOutputBean: BaseOutputBean?, baseOutputBean2: BaseOutputBean?) {
        super.applySavedData(baseOutputBean, baseOutputBean2)
        accountAggregationDetailOutput =
            if (baseOutputBean2 is AccountAggregationDetailOutput) baseOutputBean2 else null
        allAccountsActivitiesOutput =
            if (baseOutputBean is AllAccountsActivitiesOutput) baseOutputBean else null
        allAccountActivitiesInput = SessionStore.get(AccountActivitiesDetailedSearchListActivity.ALL_ACCOUNT_ACTIVITIES_INPUT_KEY) as? AllAccountActivitiesInput
    }

    /**
     * Reads the fields filled by applySavedData; if there is no first page output, no adapter or
     * scroll listener is attached and only the labels are filled.
     */
    override fun createContentView(): View {
        val context: Context = this
        val from = LayoutInflater.from(context)
        binding = ActivityAccountActivitiesDetailedSearchListBinding.inflate(from, null, false)
        allAccountsActivitiesOutput?.lastTransactionsOutput?.transactionList?.let {
            transactions.addAll(it)
        }
        if (transactions.isEmpty()) {
            binding.setNoDataContainer.setVisibility(View.VISIBLE)
            // Clears any earlier children so the container holds a single no-data view.
            if (binding.setNoDataContainer.getChildCount() > 0) {
                binding.setNoDataContainer.removeAllViews()
            }
            binding.setNoDataContainer.addView(
                NoDataViews.createNoData(
                    context,
                    R.drawable.ic_no_data_account_activities,
                    resources?.getString(R.string.account_activities_detailed_search_list_no_data_text) ?: ""
                )
            )
        } else {
            binding.setNoDataContainer.setVisibility(View.GONE)
        }
        // A null tag list is replaced with an empty list both for the tag helper and for the
        // adapter.
        allAccountsActivitiesOutput?.let {
            val adapter = AccountActivitiesAdapter(
                context, TransactionTagHelper(
                    it.tagList ?: ArrayList(),
                    AccountDetailNavigator(WeakReference(this)),
                    accountAggregationDetailOutput?.consentId,
                    accountAggregationDetailOutput?.bankNameValue,
                    accountAggregationDetailOutput?.categoryId
                ), transactions as ArrayList<Transaction>, this, it.tagList ?: ArrayList()
            )
            binding.recyclerView.adapter = adapter
            val layoutManager = binding.recyclerView.layoutManager
            // Reuses the recycler view's LinearLayoutManager when it has one; otherwise the
            // listener gets a freshly built one to read scroll positions from.
            val linearLayoutManager = if (layoutManager == null || layoutManager !is LinearLayoutManager) {
                LinearLayoutManager(context)
            } else {
                layoutManager
            }
            binding.recyclerView.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
                override fun isLoading(): Boolean {
                    return this@AccountActivitiesDetailedSearchActivity.isLoading
                }

                override fun isLastPage(): Boolean {
                    return this@AccountActivitiesDetailedSearchActivity.hasMoreData
                }

                override fun loadMoreItems() {
                    // Blocks further page requests until the response decides whether more pages exist
                    hasMoreData = true
                    // The last item shown is the cursor: its transaction id and date tell the
                    // service where the next page starts.
                    val items = adapter.items ?: arrayListOf<Any>()

                    allAccountActivitiesInput?.transactionsInput?.transactionId = (items.last() as Transaction).transactionId

                    allAccountActivitiesInput?.transactionsInput?.txnDate = (items.last() as Transaction).txnDate

                    // Consent and category from the account detail limit the request to this
                    // account.
                    allAccountActivitiesInput?.transactionsInput?.consentId = accountAggregationDetailOutput?.consentId
                    allAccountActivitiesInput?.transactionsInput?.categoryId = accountAggregationDetailOutput?.categoryId
                    allAccountActivitiesInput?.transactionsInput?.paginationKey = counter

                    // The launcher holds the activity only through a weak reference.
                    ServiceLauncher(WeakReference(this@AccountActivitiesDetailedSearchActivity))
                        .launch(allAccountActivitiesInput, DefaultServiceRequestOptions(), ServiceLauncher.SuccessCallback { baseOutputBean ->
                            val pageOutput = baseOutputBean as? AllAccountsActivitiesOutput

                            // A response without a transaction list appends nothing but still
                            // counts as a loaded page.
                            adapter.addItems(pageOutput?.lastTransactionsOutput?.transactionList ?: ArrayList())

                            counter = counter.add(BigDecimal(1))
                            // A page of 0 to 4 items marks the end; exactly 5 allows another load.
                            // If the list is missing, hasMoreData stays true and no further pages
                            // are requested. A failed request clears it, so a later scroll retries.
                            pageOutput?.lastTransactionsOutput?.transactionList?.size?.let { size ->
                                hasMoreData = size < pageSize
                            }
                        }, { errorOutput -> hasMoreData = false; this@AccountActivitiesDetailedSearchActivity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null) }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                }
            })
        }
        // A missing bank name is formatted into the string resource as an empty string.
        binding.bankNameText.setText(
            getString(
                R.string.Profile_Settings_hh_Bank_Account,
                if (accountAggregationDetailOutput?.bankNameValue == null) "" else accountAggregationDetailOutput?.bankNameValue
            )
        )
        // Account label falls back from IBAN to branch/account number, nickname, then account order
        if (accountAggregationDetailOutput?.iban.isNullOrBlank()) {
            // Example: with branchNum 123 and accountNum 4567 the label reads "123 - 4567".
            accountAggregationDetailOutput?.accountNum.let {
                if (it.isNullOrEmpty()) {
                    accountAggregationDetailOutput?.nickName.let {
                        // A nickname of "-" counts as no nickname.
                        if (!it.isNullOrBlank() && it != "-") {
                            binding.accountText.setText(accountAggregationDetailOutput?.nickName)
                        } else {
                            // With a consent id the account order is shown; without one the label
                            // is left blank.
                            accountAggregationDetailOutput?.consentId.let {
                                if (it.isNullOrEmpty()) {
                                    binding.accountText.setText("")
                                } else {
                                    binding.accountText.setText(accountAggregationDetailOutput?.accountOrder)
                                }
                            }
                        }
                    }
                } else {
                    binding.accountText.setText("${accountAggregationDetailOutput?.branchNum} - ${accountAggregationDetailOutput?.accountNum}")
                }
            }
        } else {
            binding.accountText.setText(accountAggregationDetailOutput?.iban)
        }
        return binding.root
    }

    /**
     * Item clicks on this screen do nothing.
     */
    override fun onItemClick(view: View?, i: Int, j: Int, k: Int) {}
}
