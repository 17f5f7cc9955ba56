/*
 * Shows a list of fund transactions with account and period dropdowns, a toolbar filter action and
 * a PDF button on each row. applySavedData stores the first output, takes its filter list as
 * filteredData and builds the adapter arguments; onLayoutReady, getContentConfig and
 * createContentView then read those lateinit fields, so applySavedData must run before them.
 * Picking an item in either dropdown calls applyFilter, which sends both current selections to
 * FundActivitiesNewListService. On a result it puts the new list into filteredData, rebuilds the
 * adapter, refreshes the query screen that the filter action passes on, and switches between the
 * list and the no-data view.
 */
package com.solrotro.mobilebanking.investments.fund.fundactivities.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.DropDown
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.investments.fund.fundactivities.data.input.FundActivitiesNewInput
import com.solrotro.mobilebanking.investments.fund.fundactivities.data.output.FundActivitiesDetailQueryScreen
import com.solrotro.mobilebanking.investments.fund.fundactivities.data.output.FundActivitiesListMobileOutput
import com.solrotro.mobilebanking.investments.fund.fundactivities.data.output.FundActivitiesNewOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.input.investments.fundactivities.FundActivitiesGetPdfMobileInput
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator as setAlignmentMode
import app.core.EmptyStateModel as performViewCreated
import app.core.FundActivitiesNewListService
import app.core.NoDataViews
import app.core.PdfDocumentOpener
import app.core.SessionManager
import com.solrotro.cepsubesi.databinding.ActivityContentFundActivitiesFilterNewBinding as ThreadExecutor

class FundActivitiesNewActivity : RecyclerViewListActivity() {
    /**
     * Output first given to applySavedData; supplies the dropdown data (comboAccounts, periods),
     * the hasNoAvailableAccount flag and an optional filterList.
     */
    lateinit var fundActivitiesNewOutput: FundActivitiesNewOutput

    /**
     * Dates and account handed to the filter screen. Set only when the first output has a
     * filterList or when applyFilter gets a non-null list back, which is why onHeaderButtonClicked
     * tests isInitialized.
     */
    lateinit var fundActivitiesDetailQueryScreen: FundActivitiesDetailQueryScreen

    /**
     * The list currently shown. Each adapter and view holder keeps a reference to this object, and
     * applyFilter replaces its activityList in place rather than swapping the object. When the
     * first output had a filterList, that filterList is this same object.
     */
    lateinit var filteredData: FundActivitiesListMobileOutput

    private var accountDropDown: DropDown? = null

    private var periodDropDown: DropDown? = null

    lateinit var screenBinding: ThreadExecutor

    private var screenRoot: LinearLayout? = null

    /**
     * Used both as the key and tag of the toolbar button and as the action string matched in
     * onHeaderButtonClicked.
     */
    private val filterTag = "FILTER"

    override fun applySavedData(output: BaseOutputBean?, secondOutput: BaseOutputBean?) {
        if (output != null) {
            fundActivitiesNewOutput = output as FundActivitiesNewOutput
            // Gives filteredData an empty default so the code below has an object to read when the
            // output carries no filterList; in that case the query screen stays uninitialized.
            filteredData = FundActivitiesListMobileOutput()
            if (fundActivitiesNewOutput.filterList != null) {
                filteredData = fundActivitiesNewOutput.filterList!!
                fundActivitiesDetailQueryScreen = FundActivitiesDetailQueryScreen()
                fundActivitiesDetailQueryScreen.startDate = filteredData.startDate
                fundActivitiesDetailQueryScreen.endDate = filteredData.endDate
                fundActivitiesDetailQueryScreen.accountOutput = filteredData.accountOutput
            }
        }
        // itemSize follows the list length: three activities give itemSize 3, and a null list
        // gives 0.
        val containerModel = BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null)
        if (filteredData.activityList != null) {
            containerModel.itemSize = filteredData.activityList!!.size
        } else {
            containerModel.itemSize = 0
        }
        // The adapter reads rows from filteredData by position, so its activityList must stay in
        // step with itemSize.
        val adapter = FundActivityAdapter(filteredData)
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, containerModel)
    }

    override fun onHeaderButtonClicked(action: String?) {
        super.onHeaderButtonClicked(action)
        if (filterTag == action) {
            // The isInitialized check avoids an UninitializedPropertyAccessException. Once a
            // result has supplied dates and an account, the filter screen opens with them through
            // launchPage; otherwise it opens through launchServiceOrNavigate with no prefill.
            if (this::fundActivitiesDetailQueryScreen.isInitialized) {
                setAlignmentMode(WeakReference(this)).launchPage(
                    "cs//invst/fundop/fundactivitiesfilter",
                    null,
                    fundActivitiesDetailQueryScreen
                )
            } else {
                setAlignmentMode(WeakReference(this)).launchServiceOrNavigate(
                    "cs//invst/fundop/fundactivitiesfilter",
                    null,
                    true
                )
            }
        }
    }


    /**
     * The list screen is built without tabs.
     */
    override fun hasTabLayout(): Boolean {
        return false
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        // This needs applySavedData to have set fundActivitiesNewOutput with a non-null
        // hasNoAvailableAccount, or it throws. The filter action is registered only when an
        // account exists.
        if (!fundActivitiesNewOutput.hasNoAvailableAccount!!) {
            // Filter action shown in the toolbar
            val filterAction = BaseActivity.HeaderButton()
            filterAction.tag = filterTag
            filterAction.iconResId = R.drawable.ic_account_activites_filter
            headerButtons.put(filterTag, filterAction)
        }
    }

    /**
     * The first argument in both branches is hasNoAvailableAccount, unwrapped with !!, so a null
     * flag throws here as well. Corporate users get a message resource id and no extra setup.
     * Other users get the message as text, with showAddAccount and the OPEN_NEW_ACCOUNT button
     * type set.
     */
    override fun getContentConfig(): performViewCreated {
        val infoNoDataObject: performViewCreated
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            infoNoDataObject = performViewCreated(
                fundActivitiesNewOutput.hasNoAvailableAccount!!,
                R.string.err_no_tax_accountcard,
                R.drawable.no_data_accounts, false
            )
        } else {
            infoNoDataObject = performViewCreated(
                fundActivitiesNewOutput.hasNoAvailableAccount!!,
                getString(R.string.account_opening_no_data_msg),
                R.drawable.no_data_accounts, true
            )
            infoNoDataObject.showAddAccount = true
            infoNoDataObject.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
        }
        return infoNoDataObject
    }

    /**
     * Matches getContentConfig: only non-corporate users get a click action, which opens the
     * current-account opening entry; corporate users get null, so the no-data view has no
     * listener.
     */
    override fun getNoDataClickListener(): View.OnClickListener? {
        return if (!SessionManager.getInstance().currentUserInfo.corporate) {
            View.OnClickListener {
                setAlignmentMode(WeakReference(this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true)
            }
        } else null
    }

    /**
     * Every row uses the same layout, and each holder is given the same list object so it can
     * index it by position.
     */
    inner class FundActivityAdapter internal constructor(
        private val containerOutput: FundActivitiesListMobileOutput
    ) : BaseRecyclerViewAdapter.AdapterDelegate() {

        override fun createHolderAt(
            view: View,
            baseRecyclerViewAdapterImp: BaseRecyclerViewAdapter.AdapterDelegate,
            i: Int,
            remoteActionCompatParcelizer: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder {
            return FundActivityViewHolder(
                view,
                baseRecyclerViewAdapterImp,
                remoteActionCompatParcelizer,
                containerOutput
            )
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.row_type_fund_activity
        }
    }

    /**
     * Looks up every label and value view once, when the holder is built, and reuses them on each
     * bind.
     */
    inner class FundActivityViewHolder internal constructor(
        itemView: View,
        baseRecyclerViewAdapterImp: BaseRecyclerViewAdapter.AdapterDelegate?,
        remoteActionCompatParcelizer: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?,
        private val containerOutput: FundActivitiesListMobileOutput
    ) : BaseRecyclerViewAdapter.ViewHolder(
        itemView,
        baseRecyclerViewAdapterImp,
        remoteActionCompatParcelizer
    ) {
        private val dateLabel: GBTextView = AppConnectInternal.findViewById(itemView, R.id.dateLabel) as GBTextView

        private val operationTypeLabel: GBTextView = AppConnectInternal.findViewById(itemView, R.id.operation_type_label) as GBTextView

        private val ownerLabel: GBTextView = AppConnectInternal.findViewById(itemView, R.id.owner_label) as GBTextView

        private val numberLabel: GBTextView = AppConnectInternal.findViewById(itemView, R.id.number_label) as GBTextView

        private val unitPriceLabel: GBTextView = AppConnectInternal.findViewById(itemView, R.id.unit_price_label) as GBTextView

        private val totalLabel: GBTextView = AppConnectInternal.findViewById(itemView, R.id.total_label) as GBTextView

        private val opDateView: GBTextView = AppConnectInternal.findViewById(itemView, R.id.opDate) as GBTextView

        private val operationTypeView: GBTextView = AppConnectInternal.findViewById(itemView, R.id.operationType) as GBTextView

        private val ownerView: GBTextView = AppConnectInternal.findViewById(itemView, R.id.owner) as GBTextView

        private val numberValueView: GBTextView = AppConnectInternal.findViewById(itemView, R.id.numberValue) as GBTextView

        private val unitPriceValueView: GBTextView = AppConnectInternal.findViewById(itemView, R.id.unitPriceValue) as GBTextView

        private val totalValueView: GBTextView = AppConnectInternal.findViewById(itemView, R.id.totalValue) as GBTextView

        private val showPdfButton: GBTextView = AppConnectInternal.findViewById(itemView, R.id.showPDF) as GBTextView

        init {
            // Set once per holder. The row identity travels in the button's tag, which
            // bindPosition rewrites, so a recycled holder sends the id of the row it currently
            // shows.
            showPdfButton.setOnClickListener { view ->
                val instanceIdValue = (view as GBTextView).tag as String
                val fundActivitiesGetPdfMobileInput = FundActivitiesGetPdfMobileInput()
                fundActivitiesGetPdfMobileInput.instanceIdValue = instanceIdValue
                // The request carries only the row's id in instanceIdValue, along with the
                // "FON_ISF_PDF" key.
                PdfDocumentOpener.getInstance().requestPdf(
                    this@FundActivitiesNewActivity,
                    fundActivitiesGetPdfMobileInput,
                   "FON_ISF_PDF"
                )
            }
        }

        /**
         * i is the row index into activityList; i2 and viewHolder are not read.
         */
        override fun bindPosition(
            context: Context,
            i: Int,
            i2: Int,
            viewHolder: BaseRecyclerViewAdapter.ViewHolder
        ) {
            val stockFundTransactionsMobileOutput =
                containerOutput.activityList!![i]
            opDateView.text = stockFundTransactionsMobileOutput.istar
            operationTypeView.text = stockFundTransactionsMobileOutput.iskoddisplay
            // Joins two fields with a slash, so a corporation name A and a fund name B show as
            // "A/B".
            ownerView.text = stockFundTransactionsMobileOutput.corporationName + '/' +
                stockFundTransactionsMobileOutput.fonadi
            numberValueView.text = stockFundTransactionsMobileOutput.adet.toString()
            unitPriceValueView.text = stockFundTransactionsMobileOutput.bfiatdisplay
            totalValueView.text = stockFundTransactionsMobileOutput.tutardisplay
            // The fixed label texts are set again on every bind.
            dateLabel.setText(R.string.date_label)
            operationTypeLabel.setText(R.string.operation_type_label)
            ownerLabel.setText(R.string.owner_label)
            numberLabel.setText(R.string.number_label)
            unitPriceLabel.setText(R.string.unit_price_label)
            totalLabel.setText(R.string.total_label)
            // transactionsVisible is unwrapped with !!, so a row with a null flag throws while
            // binding. When the flag is true the button is shown and tagged with itemValue, which
            // the click listener reads back as a String.
            if (stockFundTransactionsMobileOutput.transactionsVisible!!) {
                showPdfButton.visibility = View.VISIBLE
                showPdfButton.setText(R.string.show_pdf_title)
                showPdfButton.tag = stockFundTransactionsMobileOutput.itemValue
            } else {
                showPdfButton.visibility = View.GONE
            }
        }
    }

    /**
     * Both listeners only forward to applyFilter, so a change in either dropdown reloads the list
     * with the current selection of both.
     */
    private class AccountSelectedListener internal constructor(private val activity: FundActivitiesNewActivity) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View, i: Int, j: Long) {
            applyFilter(activity)
        }

        /**
         * Clearing the selection triggers no reload.
         */
        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    private class PeriodSelectedListener internal constructor(private val activity: FundActivitiesNewActivity) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View, i: Int, j: Long) {
            applyFilter(activity)
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    /**
     * fundActivitiesNewOutput and filteredData must be set by applySavedData before this runs. Each
     * dropdown's data is set before its listener is attached.
     */
    override fun createContentView(): View {
        screenBinding = ThreadExecutor.inflate(this.layoutInflater)
        screenRoot = screenBinding.contentLayout
        // The combo layout holds both dropdowns: the left one takes the accounts and the right one
        // the periods.
        val comboLayout = screenRoot!!.findViewById<LinearLayout>(R.id.comboLayout)!!
        accountDropDown = comboLayout.findViewById<DropDown>(R.id.leftDropDown)!!
        periodDropDown = comboLayout.findViewById<DropDown>(R.id.rightDropDown)!!
        accountDropDown?.setData(fundActivitiesNewOutput.comboAccounts)
        accountDropDown!!.setOnItemSelectedListener(FundActivitiesNewActivity.AccountSelectedListener(this))
        periodDropDown?.setData(fundActivitiesNewOutput.periods)
        periodDropDown!!.setOnItemSelectedListener(FundActivitiesNewActivity.PeriodSelectedListener(this))
        initViews(screenRoot!!)
        // The view shown first follows the first list: a null or empty list shows the no-data
        // message, and any rows show the list.
        if (filteredData.activityList != null && !filteredData.activityList!!.isEmpty()) {
            showNoData(false, 0, 0)
        } else
            showNoData(true, R.string.nodata_message, R.drawable.icon_product_activities_no_data)
        return screenBinding.root
    }


    /**
     * With flag true, any earlier no-data child is removed before a new one is added, so repeated
     * calls show a single message. The list is hidden. With flag false the list is shown and the
     * container is hidden but keeps its children; messageId and iconId are then ignored.
     */
    private fun showNoData(flag: Boolean, messageId: Int, iconId: Int) {
        if (flag) {
            val noDataContainer = screenRoot?.findViewById<LinearLayout>(R.id.noDataContainer)
            if (noDataContainer!!.childCount > 0) {
                noDataContainer.removeAllViews()
            }
            screenRoot?.findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.GONE
            noDataContainer.visibility = View.VISIBLE
            noDataContainer.addView(NoDataViews.createNoData(this, iconId, messageId))
        } else {
            val noDataContainer = screenRoot?.findViewById<LinearLayout>(R.id.noDataContainer)!!
            screenRoot?.findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.VISIBLE
            noDataContainer.visibility = View.GONE
        }
    }

    /**
     * applyFilter sits in the companion object so the nested listener classes, which hold only an
     * activity reference, can call it. It can still reach the activity's private members.
     */
    companion object {
        // Reloads the activity list for the selected account and period
        private fun applyFilter(activity: FundActivitiesNewActivity) {
            // A dropdown with no selection yields null, and the matching input field is then sent
            // as null.
            val selectedAccount = activity.accountDropDown?.selectedItem
            val selectedPeriod = activity.periodDropDown?.selectedItem
            val input = FundActivitiesNewInput()
            // The service receives the display values of the selected items as the account and
            // period.
            input.accountItemValue = selectedAccount?.displayValue
            input.period = selectedPeriod?.displayValue
            // The lambda runs with the service result. The null argument and the default error
            // behaviour are passed through to the launcher unchanged.
            setAlignmentMode(WeakReference(activity)).launch(input, FundActivitiesNewListService(), {
                val filteredOutput = it as FundActivitiesListMobileOutput
                // Writes into the shared filteredData object, so the old adapter and the first
                // output's filterList see the new list too.
                activity.filteredData.activityList = filteredOutput.activityList
                if (activity.filteredData.activityList != null) {
                    val containerModel = BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null)
                    containerModel.itemSize = activity.filteredData.activityList!!.size
                    activity.listArgs =
                        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(activity.FundActivityAdapter(activity.filteredData), containerModel)

                    // Rebinds the list inside screenRoot with the new adapter and item count.
                    activity.setupList(activity.screenRoot, activity.listArgs)
                    // Rebuilt from this result so the next tap on the filter action opens the
                    // filter screen with these dates and this account through launchPage.
                    activity.fundActivitiesDetailQueryScreen = FundActivitiesDetailQueryScreen()
                    activity.fundActivitiesDetailQueryScreen.startDate = filteredOutput.startDate
                    activity.fundActivitiesDetailQueryScreen.endDate = filteredOutput.endDate
                    activity.fundActivitiesDetailQueryScreen.accountOutput = filteredOutput.accountOutput
                    // Empty and null lists are handled differently. An empty list shows the
                    // no-data view. A null list skips the rebuild and also shows the no-data view.
                    if (!activity.filteredData.activityList!!.isEmpty()) {
                        activity.showNoData(false, 0, 0)
                    } else {
                        activity.showNoData(true,
                            R.string.nodata_message, R.drawable.icon_product_activities_no_data)
                    }
                } else {
                    // A null list leaves the previous adapter and query screen in place and only
                    // shows the no-data view.
                    activity.showNoData(true,
                        R.string.nodata_message, R.drawable.icon_product_activities_no_data)
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        }
    }
}
