/*
 * Base screen for choosing another bank's account or provider and sending the choice back to the
 * caller. A subclass supplies the layout and calls setupRecyclerView and setupNoDataLayout from
 * setupViews, which runs inside createContentView once contentView is set. The account and
 * provider lists are read from selectionInfo's accountCardContainer. When a row is chosen,
 * setSelection writes the choice into selectionInfo. It then puts objects in SessionStore and
 * primitives in the result Intent, and finishes the activity.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.IntValued
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.AccountSelectionOpeningInfo
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.accountsandproducts.OtherBankAccountMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput
import app.core.AccountSelectionListener
import app.core.NoDataViews
import app.core.SessionStore

abstract class BaseOtherBankActivity : BaseTransactionActivity(), AccountSelectionListener {
    /**
     * Tab index reported with every selection that arrives through onRowChosen or onItemSelected.
     */
    private val defaultTabIndex = 1
    @JvmField
    var selectionInfo: AccountSelectionOpeningInfo? = null
    private var contentView: ViewGroup? = null
    protected var recyclerView: RecyclerView? = null
        private set
    private var noDataLayout: LinearLayout? = null
    private var noDataView: View? = null
    protected val viewType = 3
    protected val pageSize = 20

    protected fun getContainerView(): ViewGroup? {
        return contentView
    }

    /**
     * Only the second bean is kept; every list and model getter below reads from selectionInfo and
     * yields empty or null results while it is null.
     */
    final override fun applySavedData(baseOutputBean: BaseOutputBean?, baseOutputBean2: BaseOutputBean?) {
        selectionInfo = baseOutputBean2 as AccountSelectionOpeningInfo
    }

    final override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_OTHER_BANK_ACCOUNT_SELECTION
    }

    /**
     * contentView is assigned before setupViews runs, because setupRecyclerView and
     * setupNoDataLayout dereference it with !! and would throw if called earlier.
     */
    final override fun createContentView(): View {
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null) as ViewGroup
        setupViews()
        return contentView!!
    }

    abstract fun setupViews()
    abstract fun getLayoutId(): Int

    /**
     * Call from setupViews; showNoData and hideNoData use recyclerView only through safe calls, so
     * skipping this just leaves them without a list to toggle.
     */
    protected fun setupRecyclerView() {
        recyclerView = contentView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(this)
    }

    protected fun setupNoDataLayout() {
        noDataLayout = contentView!!.findViewById<View>(R.id.noDataLayout) as LinearLayout
    }

    /**
     * Both listener callbacks go to setSelection with defaultTabIndex, so a subclass that
     * overrides setSelection handles both paths.
     */
    final override fun onRowChosen(i: Int, obj: Any?) {
        setSelection(i, obj, defaultTabIndex)
    }

    final override fun onItemSelected(i: Int, obj: Any?) {
        setSelection(i, obj, defaultTabIndex)
    }

    // Stores the selection and returns it to the calling activity.
    open fun setSelection(i: Int, obj: Any?, i2: Int) {
        // With a null selectionInfo the activity still returns RESULT_OK, and the bundle carries
        // the default values from createResultBundle.
        if (selectionInfo != null) {
            selectionInfo!!.selectedAccountOrCard = obj
            selectionInfo!!.selectedIndex = i
            selectionInfo!!.selectedTabIndex = i2
        }
        // Besides building the bundle, this call writes the index, item and container into
        // SessionStore as a side effect.
        val createResultBundle = createResultBundle(selectionInfo)
        val intent = Intent()
        intent.putExtras(createResultBundle)
        setResult(RESULT_OK, intent)
        finish()
    }

    protected fun createResultBundle(accountSelectionOpeningInfo: AccountSelectionOpeningInfo?): Bundle {
        val bundle = Bundle()
        // Large objects travel through SessionStore rather than the bundle; index -1 marks that
        // there is no selectionInfo.
        SessionStore.put("SELECTED_ACCOUNT_OR_CARD_INDEX", if (selectionInfo != null) selectionInfo!!.selectedIndex else -1)
        SessionStore.put(
            "SELECTED_ACCOUNT_OR_CARD_ITEM",
            if (accountSelectionOpeningInfo != null) accountSelectionOpeningInfo.selectedAccountOrCard else null
        )
        SessionStore.put(
            "ACCOUNT_CARD_CONTAINER",
            if (accountSelectionOpeningInfo != null) accountSelectionOpeningInfo.accountCardContainer else null
        )
        // Fallbacks when selectionInfo is null: view id 0, investment type null, tab 0; the
        // previous-session view type is always -1.
        bundle.putInt("ACCOUNT_CARD_SELECTOR_VIEW_ID", if (selectionInfo != null) selectionInfo!!.accountSelectorViewId else 0)
        bundle.putString("ACCOUNT_CARD_INVESTMENT_TYPE", if (selectionInfo != null) selectionInfo!!.investmentType else null)
        bundle.putInt("PREV_SESSION_SELECTION_VIEW_TYPE", -1)
        bundle.putInt("PREV_SESSION_SELECTED_TAB_INDEX", if (selectionInfo != null) selectionInfo!!.selectedTabIndex else 0)
        bundle.putBoolean(
            "OTHER_BANK_CONTAINER_SERVICE_CALLED",
            if (accountSelectionOpeningInfo != null) accountSelectionOpeningInfo.isOtherBankContainerServiceCalled else false
        )
        return bundle
    }

    /**
     * Hides and disables the list, then builds a new no-data view on each call.
     */
    protected fun showNoData() {
        recyclerView?.isEnabled = false
        recyclerView?.visibility = View.GONE
        noDataView = NoDataViews.createNoData(
            this,
            R.drawable.no_data_accounts, R.string.no_data_text
        )
        noDataLayout?.visibility = View.VISIBLE
        // Earlier no-data views are cleared first so repeated calls leave exactly one child in the
        // layout.
        if (noDataLayout?.childCount!! > 0) noDataLayout?.removeAllViews()
        noDataLayout?.addView(
            noDataView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Reverses showNoData; the layout is emptied so a later showNoData starts fresh.
     */
    protected fun hideNoData() {
        recyclerView?.isEnabled = true
        recyclerView?.visibility = View.VISIBLE
        if (noDataLayout != null) {
            noDataLayout!!.visibility = View.GONE
            if (noDataLayout!!.childCount > 0) noDataLayout!!.removeAllViews()
        }
    }

    // The selected account, if any, is moved to the top of the list.
    val otherBankAccounts: List<Any>
        get() {
            val arrayList: MutableList<Any> = ArrayList()
            val otherBankAccountModel = otherBankAccountModel
            if (otherBankAccountModel != null && otherBankAccountModel.otherBankTransAccounts != null) {
                val otherBankTransAccounts: List<OtherBankTransAccountMobileOutput> = otherBankAccountModel.otherBankTransAccounts!!
                arrayList.addAll(otherBankTransAccounts)
                // Example: accounts [A, B, C] with C selected gives [C, A, B]. If the selected D
                // is not in the list, remove does nothing and the result is [D, A, B, C].
                if (selectionInfo?.selectedAccountOrCard is OtherBankTransAccountMobileOutput && arrayList.isNotEmpty()) {
                    // remove matches by equals and drops only the first equal element.
                    arrayList.remove(selectionInfo!!.selectedAccountOrCard)
                    arrayList.add(
                        0,
                        selectionInfo!!.selectedAccountOrCard
                    )
                }
            }
            return arrayList
        }

    // The selected provider, if any, is moved to the top of the list.
    val providers: List<Any>
        get() {
            val arrayList: MutableList<Any> = ArrayList()
            val otherBankProviderModel = otherBankProviderModel
            if (otherBankProviderModel != null && otherBankProviderModel.providerList != null) {
                val providerList: List<OtherBankProviderMobileOutput> = otherBankProviderModel.providerList!!
                arrayList.addAll(providerList)
                // Same reordering as otherBankAccounts, applied only when the selected object is a
                // provider.
                if (selectionInfo?.selectedAccountOrCard is OtherBankProviderMobileOutput && arrayList.isNotEmpty()) {
                    arrayList.remove(selectionInfo!!.selectedAccountOrCard)
                    arrayList.add(
                        0,
                        selectionInfo!!.selectedAccountOrCard
                    )
                }
            }
            return arrayList
        }

    /**
     * False when there is no account model, so paging never starts without data.
     */
    protected fun hasMoreOtherBankAccounts(): Boolean {
        val otherBankAccountModel = otherBankAccountModel
        return otherBankAccountModel != null && otherBankAccountModel.hasMore
    }

    protected fun hasMoreProviders(): Boolean {
        val otherBankProviderModel = otherBankProviderModel
        return otherBankProviderModel != null && otherBankProviderModel.hasMore
    }

    /**
     * Returns the shared container's model itself, not a copy.
     */
    protected val otherBankAccountModel: OtherBankAccountMobileModelOutput?
        get() {
            val accountCardContainer = if (selectionInfo != null) selectionInfo!!.accountCardContainer else null
            var otherBankAccountMobileModelOutput: OtherBankAccountMobileModelOutput? = null
            if (accountCardContainer != null) {
                // When the container exists but its account list is null, an empty list is written
                // back into the container so later reads see a non-null list.
                if (!(accountCardContainer.otherBankAccountContainer == null || accountCardContainer.otherBankAccountContainer.otherBankTransAccounts != null)) {
                    accountCardContainer.otherBankAccountContainer.otherBankTransAccounts = ArrayList()
                }
                otherBankAccountMobileModelOutput = accountCardContainer.otherBankAccountContainer
            }
            return otherBankAccountMobileModelOutput
        }

    protected val otherBankProviderModel: OtherBankProviderMobileModelOutput?
        get() {
            val accountCardContainer = if (selectionInfo != null) selectionInfo!!.accountCardContainer else null
            var otherBankProviderModelOutput: OtherBankProviderMobileModelOutput? = null
            if (accountCardContainer != null) {
                // Same null-list repair as for accounts, applied to providerList in the shared
                // container.
                if (!(accountCardContainer.otherBankProviderContainer == null || accountCardContainer.otherBankProviderContainer.providerList != null)) {
                    accountCardContainer.otherBankProviderContainer.providerList = ArrayList()
                }
                otherBankProviderModelOutput = accountCardContainer.otherBankProviderContainer
            }
            return otherBankProviderModelOutput
        }
}
