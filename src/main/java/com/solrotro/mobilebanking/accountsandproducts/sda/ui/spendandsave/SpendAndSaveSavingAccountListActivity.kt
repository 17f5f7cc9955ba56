/*
 * Shows a scrollable list of saving accounts for spend-and-save, loads more pages as the user
 * reaches the end, and returns the tapped account to the caller. applySavedData stores the account
 * container and preselected index, and createContentView reads both, so it must run after them.
 * Scrolling to the last fully visible row calls loadNextPage, whose response goes to
 * accountsLoaded; that method appends the rows and re-attaches the scroll listener only while the
 * container still reports more pages. The RecyclerView's enabled flag marks a pending page
 * request.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.spendandsave

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ActivityContentSpendAndSaveSavingAccountListBinding
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.spendandsave.input.SpendAndSaveWithoutGoalListInput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.pageinitialization.SpendAndSaveSavingAccountListPageInitParams
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import java.lang.ref.WeakReference
import app.core.SpendAndSaveWithoutGoalListService

class SpendAndSaveSavingAccountListActivity : BaseAppStepActivity() {

    private lateinit var binding: ActivityContentSpendAndSaveSavingAccountListBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var adapter: SpendAndSaveSavingAccountListAdapter
    /**
     * Holds the account list, next offset and hasMore flag; accountsLoaded changes it in place,
     * and it is returned whole with the selection.
     */
    private lateinit var savingAccountContainer: TransAccountMobileModelOutput
    /**
     * -1 means no preselected row.
     */
    private var selectedIndex: Int = -1
    /**
     * One listener instance, so clearing and re-adding it never stacks duplicates.
     */
    private val scrollListener = SavingAccountScrollListener()

    override fun applySavedData(inputParams: BaseOutputBean?, outputParams: BaseOutputBean?) {
        super.applySavedData(inputParams, outputParams)
        // Any other params type throws ClassCastException here.
        val initParams = outputParams as SpendAndSaveSavingAccountListPageInitParams
        savingAccountContainer = initParams.accountContainer
        selectedIndex = initParams.selectedIndex
    }

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_content_spend_and_save_saving_account_list, null, false
        )
        recyclerView = binding.recyclerView
        viewManager = LinearLayoutManager(this)
        recyclerView.layoutManager = viewManager

        // The adapter gets the container's own list; a row tap passes the account and its position
        // to returnSelectedAccount.
        adapter = SpendAndSaveSavingAccountListAdapter(
            savingAccountContainer.transAccounts,
            selectedIndex,
            { accountItem, index -> returnSelectedAccount(accountItem, index) }
        )
        recyclerView.adapter = adapter

        // Example: selectedIndex -1 scrolls to row 0; selectedIndex 5 scrolls to row 5.
        val scrollToPosition = if (selectedIndex == -1) 0 else selectedIndex
        recyclerView.scrollToPosition(scrollToPosition)

        recyclerView.clearOnScrollListeners()
        // With no further pages, no listener is attached, so scrolling never sends a request.
        if (savingAccountContainer.hasMore) {
            recyclerView.addOnScrollListener(scrollListener)
        }
        return binding.root
    }

    fun isOptionEnabled(): Boolean = false

    inner class SavingAccountScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The cast relies on the LinearLayoutManager set in createContentView.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = recyclerView.adapter!!.itemCount
            layoutManager.findFirstVisibleItemPosition()
            // Example: 10 rows loaded and row 9 fully visible gives 9 == 10 - 1, so a load starts.
            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

            // Load the next page once the last item is fully visible
            if (lastVisibleItem == totalItemCount - 1 &&
                this@SpendAndSaveSavingAccountListActivity.recyclerView.isEnabled
            ) {
                // The list stays disabled while a page request is pending. accountsLoaded or a
                // failed request enables it again, or loadNextPage does when nothing is left to load.
                this@SpendAndSaveSavingAccountListActivity.recyclerView.isEnabled = false
                loadNextPage()
            }
        }
    }

    private fun loadNextPage() {
        // Rechecked here because hasMore may have changed since the listener was attached.
        if (savingAccountContainer.hasMore) {
            synchronized(this) {
                // The request starts at the offset stored from the previous page's response.
                val spendAndSaveWithoutGoalListInput = SpendAndSaveWithoutGoalListInput(savingAccountContainer.currentOffset)
                // On error only the list is re-enabled; the listener stays attached, so reaching
                // the end again retries the same offset.
                ServiceLauncher(WeakReference(this)).launch(
                    spendAndSaveWithoutGoalListInput,
                    SpendAndSaveWithoutGoalListService(),
                    ServiceLauncher.SuccessCallback { output -> accountsLoaded(output) },
                    ServiceLauncher.ErrorCallback { recyclerView.isEnabled = true },
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            }
        } else {
            recyclerView.isEnabled = true
        }
    }

    private fun accountsLoaded(outputBean: BaseOutputBean?) {
        val output = outputBean as TransAccountMobileModelOutput
        val currentAccountContainer = savingAccountContainer

        val newAccountList = output.transAccounts
        // Example: 20 rows plus a page of 10 gives 30, with offset and hasMore taken from the
        // response.
        if (newAccountList != null && newAccountList.size > 0) {
            currentAccountContainer.transAccounts.addAll(newAccountList)
            currentAccountContainer.currentOffset = output.currentOffset
            currentAccountContainer.hasMore = output.hasMore
            savingAccountContainer = currentAccountContainer
        } else {
            // A null or empty page is treated as the end of the list.
            currentAccountContainer.currentOffset = null
            currentAccountContainer.hasMore = false
        }

        val adapter: SpendAndSaveSavingAccountListAdapter = recyclerView.adapter as SpendAndSaveSavingAccountListAdapter
        // The adapter's list is replaced by the merged list, and notifyDataSetChanged then redraws
        // every row.
        adapter.transAccounts = currentAccountContainer.transAccounts
        recyclerView.isEnabled = true
        recyclerView.adapter!!.notifyDataSetChanged()
        val hasMore = savingAccountContainer.hasMore
        // After the last page the listener is not re-added, so further scrolling triggers nothing.
        recyclerView.clearOnScrollListeners()
        if (hasMore) {
            recyclerView.addOnScrollListener(scrollListener)
        }
    }

    private fun returnSelectedAccount(account: TransAccountMobileOutput, index: Int) {
        val returnIntent = Intent()
        // Both casts throw if the objects are not Parcelable.
        returnIntent.putExtra("SpendAndSaveSavingAccountObject", account as Parcelable)
        // The container goes back too, so the caller gets the pages loaded so far along with their
        // offset and hasMore.
        returnIntent.putExtra("SpendAndSaveSavingSourceObject", savingAccountContainer as Parcelable)
        returnIntent.putExtra("SpendAndSaveSavingAccountObjectIndex", index)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
