/*
 * Shows a cash-flow screen with pending and past entries in two RecyclerViews, driven by an
 * account dropdown and a date-option dropdown that are built from the saved
 * CashFlowEntryMobileOutput. A selection in either dropdown calls fetchTransactions. That method
 * turns the current selections into a CashFlowFilterMobileInput and sends it through
 * ServiceLauncher. The reply arrives in onTransactionsLoaded, which swaps only the
 * cashFlowContainer inside containerOutput and calls refreshTransactionLists to rebuild both
 * adapters and set which sections are visible. Header buttons lead to the FAQ or to adding a
 * record, and the calendar button navigates to the calendar.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.cashflow

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.activity.BaseFragmentActivity
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.DropDown
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.cashflow.CashFlowFilterMobileInput
import com.solrotro.pfm.output.cashflow.CashFlowAccountListMobileOutput
import com.solrotro.pfm.output.cashflow.CashFlowEntryMobileOutput
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutputContainer
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale
import app.core.AccountDetailNavigator
import app.core.CashFlowExtras
import app.core.CashFlowTransactionAdapter
import o.FaqHelper

/**
 * Shows pending and past cash-flow entries filtered by an account dropdown and a date-option
 * dropdown. applySavedData must run before createContentView, because createContentView reads the
 * lateinit containerOutput.
 */
class CashFlowNewActivity : BaseTransactionActivity() {
    private lateinit var content: View
    /**
     * Holds the whole screen state. Only its cashFlowContainer is replaced after a load, so the
     * account list and date options keep their first values.
     */
    private lateinit var containerOutput: CashFlowEntryMobileOutput
    /**
     * Assigned only in onTransactionsLoaded, so it is uninitialized until the first service reply
     * arrives.
     */
    private lateinit var cashFlowContainerOutput: CashFlowMobileOutputContainer
    private lateinit var happenedTransactionsRecyclerView: RecyclerView
    private lateinit var happenedTransactionsHeader: GBTextView
    private lateinit var pendingTransactionHeader: GBTextView
    private lateinit var pendingTransactionsRecyclerView: RecyclerView
    private lateinit var examineCalendarButton: GBTextView
    private lateinit var productDropDown: DropDown
    private lateinit var dateDropDown: DropDown

    private lateinit var noDataText: GBTextView
    private lateinit var paddingBetweenTransactions: View

    private lateinit var dateOptions: List<ComboItem>
    private lateinit var productList: List<CashFlowAccountListMobileOutput>

    private lateinit var headerHappenedLayout: LinearLayout
    private lateinit var headerPendingLayout: LinearLayout
    /**
     * One value serves as the header button's title, its tag and its key in headerButtons.
     */
    private val addNewRecordTag: String = "HEADER_BUTTON_ADD_NEW_RECORD"

    /**
     * The cast throws if initialData is null or of another type, so the screen cannot be built
     * without a CashFlowEntryMobileOutput.
     */
    override fun applySavedData(initialData: BaseOutputBean?, arg_out: BaseOutputBean?) {
        containerOutput = initialData as CashFlowEntryMobileOutput;
    }

    override fun createContentView(): View {
        content = layoutInflater.inflate(R.layout.activity_content_cash_flow_new, null) as ViewGroup

        happenedTransactionsHeader = content.findViewById(R.id.happenedTransactionsHeader)
        happenedTransactionsHeader.text = getString(R.string.cash_flow_past_transactions_title_text)

        paddingBetweenTransactions = content.findViewById(R.id.paddingBetweenTransactions)

        headerHappenedLayout = content.findViewById(R.id.headerHappenedLayout)
        headerPendingLayout = content.findViewById(R.id.headerPendingLayout)

        // A null list and an empty list both count as having no past entries. Here the section is
        // only hidden, and refreshTransactionLists below sets the same views both ways.
        if (containerOutput.cashFlowContainer.pastTransactionsItems.isNullOrEmpty()) {
            paddingBetweenTransactions.visibility = View.GONE
            headerHappenedLayout.visibility = View.GONE
        }

        pendingTransactionHeader = content.findViewById(R.id.pendingTransactionsHeader)
        pendingTransactionHeader.text = getString(R.string.cash_flow_expected_transactions_title_text)
        examineCalendarButton = content.findViewById(R.id.examineCalendarButton)
        examineCalendarButton.text = getString(R.string.cash_flow_view_calendar_title_text)

        noDataText = content.findViewById(R.id.noDataText)
        noDataText.text = getString(R.string.cash_flow_no_waiting_item_text)

        if (containerOutput.cashFlowContainer.items.isNullOrEmpty()) {
            noDataText.visibility = View.VISIBLE
        }

        happenedTransactionsRecyclerView = content.findViewById(R.id.happenedTransactionsRecyclerView)
        happenedTransactionsRecyclerView.layoutManager = LinearLayoutManager(this)

        pendingTransactionsRecyclerView = content.findViewById(R.id.pendingTransactionsRecyclerView)
        pendingTransactionsRecyclerView.layoutManager = LinearLayoutManager(this)

        examineCalendarButton.setOnClickListener {
            openCalendar(this);
        }

        productDropDown = content.findViewById(R.id.productDropDown)
        productList = containerOutput.transAccountsContainer.transAccounts

        val productItems = mutableListOf<ComboItem>()

        // The all-accounts entry gets labelText "T" and starts selected. fetchTransactions checks
        // that label to send an all-accounts request.
        if (containerOutput.isAllProductsOptionEnabled) {
            val allProducts = ComboItem()
            allProducts.labelText = "T"
            allProducts.longDisplayText = resources.getString(R.string.all_accounts)
            allProducts.setSelectedItem(true)
            productItems.add(allProducts)
        }

        // If there are no accounts but the all-accounts option is enabled, the dropdown holds only
        // the all-accounts entry.
        if (!productList.isNullOrEmpty()) {
            for (i in 0 until productList.size) {
                val item = productList[i]
                // Null entries in the account list are skipped, so the dropdown can hold fewer
                // entries than productList.
                if (item != null) {
                    // For example, branchNum 123, accountNum 4567 and currency USD give "123 -
                    // 4567 ( USD )". A null part becomes empty, so with only branchNum 123 set the
                    // result is "123 -  (  )".
                    var longDisplayText = StringBuilder()
                            .append(if (item.branchNum != null) item.branchNum.toString() else "")
                            .append(" - ")
                            .append(if (item.accountNum != null) item.accountNum.toString() else "")
                            .append(" ( ")
                            .append(if (item.currency != null) item.currency else "")
                            .append(" )")
                            .toString()

                    val comboItem = ComboItem()
                    // The branch number goes in displayValue and the account number in
                    // displayName. fetchTransactions reads these two fields back to build the
                    // filter.
                    comboItem.displayValue = if (item.branchNum != null) item.branchNum.toString() else ""
                    comboItem.displayName = if (item.accountNum != null) item.accountNum.toString() else ""
                    comboItem.longDisplayText = longDisplayText;
                    comboItem.labelText = "F"
                    productItems.add(comboItem)
                }
            }
        } else if (!containerOutput.isAllProductsOptionEnabled) {
            // The placeholder sets no labelText, so if it is selected fetchTransactions takes the
            // single-account branch.
            val noProductSelectedComboItem = ComboItem()
            noProductSelectedComboItem.longDisplayText = resources.getString(R.string.please_choose)
            noProductSelectedComboItem.setSelectedItem(true)
            productItems.add(noProductSelectedComboItem)
        }

        productDropDown.setData(productItems)

        // Any product selection starts a new fetch using the date option currently selected.
        productDropDown.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                fetchTransactions(this@CashFlowNewActivity)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        dateDropDown = content.findViewById(R.id.dateDropDown)
        dateOptions = containerOutput.dateOptions

        dateDropDown.setData(dateOptions)

        dateDropDown.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The date option text is lowercased with Locale.ROOT, so the FAQ page key does
                // not change with the device language. The FAQ page is updated before the fetch
                // starts.
                val dateOption = dateDropDown.selectedItem.toString()
                FaqHelper.helper().updateFaqPage(
                    this@CashFlowNewActivity as BaseFragmentActivity,
                    getString(R.string.cash_flow_internal_name) + getString(R.string.page_name_faq_cash_flow) + ":" + dateOption.lowercase(
                        Locale.ROOT
                    )
                )
                fetchTransactions(this@CashFlowNewActivity)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        })

        // The first lists come straight from the saved data, with no service call.
        refreshTransactionLists()
        return content
    }

    /**
     * New adapters are built each time from whatever cashFlowContainer holds now, and both lists
     * share its executeBalance. The visibility checks are set both ways, so a reload can show or
     * hide the past section and the no-data text.
     */
    private fun refreshTransactionLists() {
        val adapter = CashFlowTransactionAdapter(
            containerOutput.cashFlowContainer.items,
            containerOutput.cashFlowContainer.executeBalance
        )

        pendingTransactionsRecyclerView.setAdapter(adapter)
        pendingTransactionsRecyclerView.adapter?.notifyDataSetChanged()

        val happenedAdapter = CashFlowTransactionAdapter(
            containerOutput.cashFlowContainer.pastTransactionsItems,
            containerOutput.cashFlowContainer.executeBalance
        )

        happenedTransactionsRecyclerView.setAdapter(happenedAdapter)
        happenedTransactionsRecyclerView.adapter?.notifyDataSetChanged()

        if (containerOutput.cashFlowContainer.items.isNullOrEmpty()) {
            noDataText.visibility = View.VISIBLE
        } else {
            noDataText.visibility = View.GONE
        }

        if (containerOutput.cashFlowContainer.pastTransactionsItems.isNullOrEmpty()) {
            paddingBetweenTransactions.visibility = View.GONE
            headerHappenedLayout.visibility = View.GONE
        } else {
            paddingBetweenTransactions.visibility = View.VISIBLE
            headerHappenedLayout.visibility = View.VISIBLE
        }
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        // The add-new-record button is registered after the base setup has run.
        super.onLayoutReady(savedInstanceState)
        // One tag serves as the button title, the headerButtons key and the value matched in
        // onHeaderButtonClicked.
        val addNewRecord = BaseActivity.HeaderButton()
        addNewRecord.title = addNewRecordTag
        addNewRecord.tag = addNewRecordTag
        addNewRecord.iconResId = R.drawable.ic_add_new_icon
        headerButtons.put(addNewRecordTag, addNewRecord)
    }

    override fun onHeaderButtonClicked(tag: String?) {
        // The base class handles every tag first. The two checks below are independent.
        super.onHeaderButtonClicked(tag)
        if ("HELP" == tag) showFaq()
        if (addNewRecordTag == tag) {
            // Navigates to the add-record route through AccountDetailNavigator. The activity is
            // held by a WeakReference.
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//dashboard/cashflow/addassetsanddebts/entry", null, true)
        }
    }

    /**
     * Opens the cash-flow FAQ page by its plain page name. The date-dropdown listener instead
     * updates the page with a key built from the internal name and the selected date option.
     */
    fun showFaq() {
        FaqHelper.helper()
            .openPage(
                this@CashFlowNewActivity,
                resources.getString(R.string.page_name_faq_cash_flow)
            )
    }

    fun allowsBackNavigation(): Boolean {
        return true
    }

    fun isCloseEnabled(): Boolean {
        return true
    }

    companion object {
        /**
         * Launches the calendar route the same way the add-record button launches its route.
         */
        fun openCalendar(activity: CashFlowNewActivity) {
            AccountDetailNavigator(WeakReference(activity))
                .launchServiceOrNavigate("cs//calendar/entry", null, true)
        }

        /**
         * The cast throws if the reply is null or not a CashFlowMobileOutputContainer. Only the
         * transaction part of containerOutput is replaced, so the dropdowns are not rebuilt.
         */
        fun onTransactionsLoaded(activity: CashFlowNewActivity, output: BaseOutputBean?) {
            activity.cashFlowContainerOutput = output as CashFlowMobileOutputContainer
            activity.containerOutput.cashFlowContainer = activity.cashFlowContainerOutput
            activity.refreshTransactionLists()
        }

        fun fetchTransactions(activity: CashFlowNewActivity) {
            // Both dropdowns must already be assigned, because their current selectedItem values
            // make up the whole filter.
            val selectedProduct = activity.productDropDown.selectedItem
            val selectedDateOption: ComboItem = activity.dateDropDown.selectedItem

            val cashFlowFilterMobileInput = CashFlowFilterMobileInput()
            // "T" marks the all-accounts option
            if ("T".equals(selectedProduct.labelText, ignoreCase = true)) {
                // An all-accounts request sends this fixed productNo and sets no unitNum.
                cashFlowFilterMobileInput.productNo = "00000000000000000000"
                cashFlowFilterMobileInput.operationType = "T"
            } else {
                // displayName carries the account number and displayValue the branch number, as
                // filled in createContentView. displayValue, when present, is parsed as a
                // BigDecimal here; otherwise unitNum is left unset.
                cashFlowFilterMobileInput.productNo = selectedProduct.displayName
                if (!selectedProduct.displayValue.isNullOrEmpty()) {
                    // The branch number text is parsed here. For example, displayValue "123" gives
                    // a unitNum of 123.
                    cashFlowFilterMobileInput.unitNum = BigDecimal(selectedProduct.displayValue)
                }
                cashFlowFilterMobileInput.operationType = "F"
            }
            // Every request starts at offset 0, and the reply replaces the lists rather than
            // adding to them.
            cashFlowFilterMobileInput.offset = 0
            // The filter sends the selected option's displayValue, while the FAQ key above uses
            // the item's toString().
            cashFlowFilterMobileInput.dateOption = selectedDateOption.displayValue
            cashFlowFilterMobileInput.type = "N"

            // On success the reply goes to onTransactionsLoaded. Errors are handled by
            // ServiceLauncher's default behaviour.
            ServiceLauncher(WeakReference(activity)).launch(
                cashFlowFilterMobileInput,
                CashFlowExtras(),
                { outputBean -> onTransactionsLoaded(activity, outputBean) },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            );
        }
    }
}
