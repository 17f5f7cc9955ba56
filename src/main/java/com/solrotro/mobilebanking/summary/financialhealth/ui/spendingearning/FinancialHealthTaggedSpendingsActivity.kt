/*
 * Shows tagged spendings for a chosen period as a pie chart with a total-amount legend. Under the
 * chart it shows a list of tagging offers, a list of spending categories or a no-data message. The
 * first data arrives through applySavedData before createContentView builds the views. After that,
 * each period picked in the drop-down goes to onPeriodChanged, whose service result passes through
 * onContainerLoaded into showPieChart and showTaggingOrEmptyState again. containerOutput is the
 * state all of these read. Tapping a category opens its detail page, while tagging an offer runs
 * through showTagsBottomSheet, onSave and onTagOffersUpdated.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.spendingearning

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.DropDown
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.tagging.FragmentModalBottomSheet
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.summary.financialhealth.data.model.CircularGraphDataItem
import com.solrotro.mobilebanking.summary.financialhealth.data.model.CircularGraphDataOutput
import com.solrotro.mobilebanking.summary.financialhealth.ui.piechart.PieChartPagerView
import com.solrotro.pageinitializationparameters.SpendingsTagDetailCustomInitializationParams
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsMobileInput
import com.solrotro.pfm.input.tagging.GetTagsSummaryMobileInput
import com.solrotro.pfm.input.tagging.SetTagsForActivityServiceInput
import com.solrotro.pfm.output.spendingsandearnings.SpendingEarningTagOfferListMobileOutput
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsContainerMobileOutput
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput
import com.solrotro.pfm.output.tagging.GetTagsForActivityMobileOutput
import com.solrotro.pfm.utils.login.InternetBankingTokenizationCountDownTimerGraph
import com.solrotro.widget.modaldialog.ModalDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.ArrayList
import app.core.AccountDetailNavigator
import app.core.ComboItemMapper
import app.core.NumberFormatter
import app.core.SetTagsForActivityOutput
import app.core.TagsSummaryService
import common.OnSaveCancelClickListener
import common.TagData
import common.TagsBottomSheetHost
import o.SpendingEarningCategoryItemBinder
import o.SummaryPageView
import o.TaggingOfferListAdapter

/**
 * The activity is its own bottom-sheet host and save/cancel listener, so the sheet built in
 * showTagsBottomSheet reports back to onSave and onCancel in this class.
 */
class FinancialHealthTaggedSpendingsActivity : BaseTransactionActivity(),
    SummaryPageView, TagsBottomSheetHost, OnSaveCancelClickListener {
    private var periodTypeDropDown: DropDown? = null
    private var productTypeDropDown: DropDown? = null
    private var pieChart: PieChartPagerView? = null
    private lateinit var contentView: View
    private lateinit var noDataTextView: GBTextView
    /**
     * This is the latest spendings container, set by applySavedData and replaced by
     * onContainerLoaded on each period change; the chart, legend and list builders all read it.
     */
    private var containerOutput: SpendingsAndEarningsContainerMobileOutput? = null
    /**
     * Only this many spendings get their own slice; the item at this index becomes the merged
     * remainder slice.
     */
    private val visibleSliceCount = 4
    /**
     * These ids are indexed by slice position up to and including visibleSliceCount, so the list
     * needs at least visibleSliceCount + 1 entries, five for the current count of 4.
     */
    private var sliceIds: List<String> = listOf(
        InternetBankingTokenizationCountDownTimerGraph.ICON_FIRST,
        InternetBankingTokenizationCountDownTimerGraph.ICON_SECOND,
        InternetBankingTokenizationCountDownTimerGraph.ICON_THIRD,
        InternetBankingTokenizationCountDownTimerGraph.ICON_FOURTH,
        InternetBankingTokenizationCountDownTimerGraph.ICON_FIFTH
    )
    /**
     * This adapter is kept so onTagOffersUpdated can reach its offerList after a save; it is
     * replaced each time setupTaggingOffersAdapter runs.
     */
    private var taggingOffersAdapter: TaggingOfferListAdapter? = null

    /**
     * This listener holds the activity and forwards every selection to onPeriodChanged, which
     * reloads the data for the newly chosen period.
     */
    class SpinnerItemSelectedListener internal constructor(private val activity: FinancialHealthTaggedSpendingsActivity) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ) {
            onPeriodChanged(this.activity)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }
    }

    /**
     * This must run before createContentView, which dereferences containerOutput with !! and would throw
     * if it were still null.
     */
    override fun applySavedData(output: BaseOutputBean?, extraOutput: BaseOutputBean?) {
        containerOutput = output as SpendingsAndEarningsContainerMobileOutput
    }

    override fun createContentView(): View {
        // The inflated root is not attached to a parent here; it is returned to the base class as
        // the page content.
        contentView =
            getLayoutInflater().inflate(R.layout.activity_content_financial_health_spending_earning, null) as ViewGroup
        this.noDataTextView = contentView.findViewById<GBTextView>(R.id.noDataTextView) as GBTextView
        this.productTypeDropDown = contentView.findViewById(R.id.productTypeDropDown)
        this.periodTypeDropDown = contentView.findViewById(R.id.periodTypeDropDown)
        this.categorySummaryListView = contentView.findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView
        this.pieChart = contentView.findViewById(R.id.pieChart)
        this.categorySummaryListView.setLayoutManager(LinearLayoutManager(this))
        // The header is inflated against the list for layout params but not attached;
        // showTaggingOrEmptyState later hands it to the row binder and reads its categoriesTitle
        // view.
        this.headerView = LayoutInflater.from(categorySummaryListView.context)
            .inflate(R.layout.header_view_spending_earning_category_summary, categorySummaryListView, false) as LinearLayout
        this.productTypeDropDown?.setVisibility(View.INVISIBLE)

        showPieChart()

        // If several periods are flagged as selected, the loop keeps the last one; if none is
        // flagged, selectedPeriod stays null and position 0 is used.
        val periodList =
            ComboItemMapper.toComboItems(containerOutput!!.periodTypeList)
        var selectedPeriod: ComboItem? = null
        var selectedPeriodPosition = 0
        var index = 0
        for (period in periodList) {
            if (period.isSelected) {
                selectedPeriod = period
                selectedPeriodPosition = index
            }
            index++
        }
        this.periodTypeDropDown?.setData(periodList)
        // The selection is set both by item and by position, and the listener is attached only
        // after that.
        this.periodTypeDropDown?.setSelectedItem(selectedPeriod)
        this.periodTypeDropDown?.setSelectedItem(selectedPeriodPosition)
        this.periodTypeDropDown?.setOnItemSelectedListener(SpinnerItemSelectedListener(this))
        showTaggingOrEmptyState()
        return this.contentView
    }

    private fun showPieChart() {
        pieChart?.setVisibility(View.VISIBLE)
        pieChart?.setGraphData(buildGraphData(), false)
    }

    
    /**
     * This builds pie slices from the first spendings in order. For example, percentages 30, 25,
     * 20, 10, 8 and 7 give slices 30, 25, 20 and 10 (sum 85), then a fifth slice of 100 - 85 = 15
     * in the fifth item's color. With four or fewer items, no remainder slice is added.
     */
    private fun buildGraphData(): List<CircularGraphDataOutput> {
        val circulargraphDataOutputs: MutableList<CircularGraphDataItem> =
            ArrayList<CircularGraphDataItem>()
        var totalPercentage = BigDecimal(0)
        val TOTAL_PERCENTAGE = BigDecimal(100)
        // With no container or no spendings, the chart shows a single grey slice covering the full
        // 100.
        if (containerOutput == null || containerOutput!!.spendingsList == null || containerOutput!!.spendingsList
                .size == 0
        ) {
            circulargraphDataOutputs.add(
                CircularGraphDataItem(
                    TOTAL_PERCENTAGE,
                    "#cccccc",
                    sliceIds.get(0)
                )
            )
            return buildLegend(circulargraphDataOutputs)
        }
        // Items beyond the visible slices are merged into one slice holding the remaining percentage
        for (i in 0 until containerOutput!!.spendingsList.size) {
            // The remainder slice takes its color from the item at index visibleSliceCount, and
            // the loop stops there, so later items only count through the subtraction.
            if (i == visibleSliceCount) {
                val other = containerOutput!!.spendingsList[i]
                circulargraphDataOutputs.add(
                    CircularGraphDataItem(
                        TOTAL_PERCENTAGE.subtract(totalPercentage), other.colorCode,
                        sliceIds.get(i)
                    )
                )
                break
            } else {
                if (i < visibleSliceCount) {
                    val spendingsListItem = containerOutput!!.spendingsList[i]
                    circulargraphDataOutputs.add(
                        CircularGraphDataItem(
                            spendingsListItem.percentage,
                            spendingsListItem.colorCode,
                            sliceIds.get(i)
                        )
                    )
                    totalPercentage = totalPercentage.add(containerOutput!!.spendingsList[i].percentage)
                }
            }
        }
        return buildLegend(circulargraphDataOutputs)
    }

    /**
     * The total is formatted with the grouping pattern, then split at commas; piece 0 becomes the
     * large text and piece 1 is shown after a comma with the currency string. For example, a
     * formatted text of 1.234,50 yields 1.234 and 50.
     */
    private fun buildLegend(circulargraphDataOutputs: MutableList<CircularGraphDataItem>): List<CircularGraphDataOutput> {
        val cleanAmount = NumberFormatter.format(
            containerOutput?.spendingTotalAmount,
            "###,###,###,###,##0.00"
        )
        var integerPart: String? = null
        var decimalPart: String? = null
        if (cleanAmount != null) {
            val splitAmount = cleanAmount.split(",")
            integerPart = splitAmount[0]
            decimalPart = splitAmount[1]
        }
        return listOf(
            CircularGraphDataOutput(
                integerPart,
                "," + decimalPart + " " + getResources().getString(R.string.currency_code_TL),
                getResources().getString(R.string.tagged_spend_graph_text),
                circulargraphDataOutputs
            )
        )
    }

    private var bottomSheetFragment: FragmentModalBottomSheet? = null

    private var recyclerHelper: SpendingEarningCategoryItemBinder? = null

    private var headerView: LinearLayout? = null
    /**
     * This opens the detail page for one tag. The selected period's display value goes into the
     * request, while its display name becomes the page's period text.
     */
    override fun onTagClicked(item: SpendingsAndEarningsListItemMobileOutput) {
        val input = SpendingsAndEarningsMobileInput()
        input.spendingsActive = true

        input.periodType = periodTypeDropDown?.selectedItem?.getDisplayValue()

        input.prodType = input.productType
        input.tagId = item.tagId

        val initParams = SpendingsTagDetailCustomInitializationParams()
        initParams.displayingSpendings = true
        initParams.passedTagOutput = item

        val periodTypeText: String? = periodTypeDropDown?.selectedItem?.getDisplayName()

        initParams.periodText = periodTypeText
        initParams.customerTag = true

        // The navigator gets only a weak reference to the activity.
        AccountDetailNavigator(WeakReference(this@FinancialHealthTaggedSpendingsActivity))
            .launchPage(
                "cs//spendings/customertagdetail",
                input,
                initParams
            )
    }

    lateinit var categorySummaryListView: RecyclerView

    /**
     * Saves the tags chosen in the bottom sheet for the item whose key is bottomSheetId. The list
     * must be non-null because of the !! conversion.
     */
    override fun onSave(
        listGetTagsForActivityMobileOutputs: List<TagData>?,
        bottomSheetId: String?,
        listPosition: Int
    ) {
        val input = SetTagsForActivityServiceInput()
        input.setKeyValueText(bottomSheetId)
        input.setTagList(TagData.toTagList(listGetTagsForActivityMobileOutputs!!))
        input.setFromOffer(true)

        // The first callback marks the offer at listPosition and closes the sheet; the second
        // callback only dismisses the sheet.
        AccountDetailNavigator(WeakReference(this@FinancialHealthTaggedSpendingsActivity))
            .launch(
                input,
                SetTagsForActivityOutput(),
                { onTagOffersUpdated(this, listPosition, listGetTagsForActivityMobileOutputs) },
                { dismissBottomSheet(this) },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
    }

    /**
     * The adapter position is stored on the tags output so the sheet can report it back to onSave
     * as listPosition. A new sheet is created on every call and replaces the previous reference,
     * so onCancel and dismissBottomSheet act only on the latest one.
     */
    override fun showTagsBottomSheet(
        listGetTagsForActivityMobileOutputs: List<TagData>?,
        listGetTagsForActivityMobileOutput: GetTagsForActivityMobileOutput?,
        listPosition: Int
    ) {
        listGetTagsForActivityMobileOutput?.setAdapterPosition(listPosition)

        bottomSheetFragment =
            com.solrotro.android.widget.tagging.FragmentModalBottomSheet()
        bottomSheetFragment!!.selectedTags = listGetTagsForActivityMobileOutputs
        bottomSheetFragment!!.tagsOutput = listGetTagsForActivityMobileOutput
        bottomSheetFragment!!.listener = (this)

        bottomSheetFragment!!.show(
            supportFragmentManager,
            "BottomSheet Fragment"
        )
    }

    override fun onCancel() {
        bottomSheetFragment?.dismiss()
    }

    /**
     * Returns true only when a container is loaded, its showTaggingOffers flag is set and its
     * offer list is non-null and non-empty.
     */
    private fun hasTaggingOffers(): Boolean {
        return containerOutput != null && containerOutput!!.showTaggingOffers && containerOutput!!.taggingOfferList != null &&
                containerOutput!!.taggingOfferList.size > 0
    }

    /**
     * The activity itself is passed to the adapter. A new adapter replaces any previous one on
     * each load.
     */
    private fun setupTaggingOffersAdapter() {
        val titleText = if (containerOutput != null) containerOutput!!.taggingOfferText else null
        val offerList = if (containerOutput != null) containerOutput!!.taggingOfferList else null

        taggingOffersAdapter = TaggingOfferListAdapter(offerList, titleText, this)

        categorySummaryListView.setVisibility(View.VISIBLE)
        categorySummaryListView.setAdapter(taggingOffersAdapter)
    }

    

    /**
     * The states are checked in priority order: tagging offers first, then the no-data view for an
     * empty list, then the spending list. A null list counts as empty here.
     */
    private fun showTaggingOrEmptyState() {
        // The cast fails if headerView is still null, so this must run after createContentView has
        // inflated the header.
        val categoriesTitle = headerView?.findViewById<View>(R.id.categoriesTitle) as GBTextView

        recyclerHelper = SpendingEarningCategoryItemBinder()

        if (hasTaggingOffers()) {
            noDataTextView.setVisibility(View.GONE)
            setupTaggingOffersAdapter()
            // The adapter was just set, so the !! here cannot meet a null adapter.
            categorySummaryListView.getAdapter()!!.notifyDataSetChanged()
        } else if (containerOutput != null && (containerOutput!!.spendingsList == null ||
            containerOutput!!.spendingsList.size == 0)
        ) {
            showNoData()
        } else {
            categoriesTitle.setText(getString(R.string.tagged_spendings_footer_title))

            if (recyclerHelper != null) {
                recyclerHelper!!.primaryView = headerView
                recyclerHelper!!.secondaryView = null
            }

            // The spendings list must be an ArrayList for this cast to succeed.
            categorySummaryListView.setAdapter(
                BaseRecyclerViewAdapter(
                    this@FinancialHealthTaggedSpendingsActivity, this.recyclerHelper,
                    containerOutput?.spendingsList as ArrayList<*>
                )
            )
            categorySummaryListView.setVisibility(View.VISIBLE)
            noDataTextView.setVisibility(View.GONE)

            animateList()
        }
    }

    /**
     * The up-to-down layout animation is loaded and scheduled so the category rows animate in on
     * their next layout pass.
     */
    private fun animateList() {
        val controller = AnimationUtils.loadLayoutAnimation(
            this,
            R.anim.layout_animation_up_to_down
        )
        categorySummaryListView.setLayoutAnimation(controller)
        categorySummaryListView.scheduleLayoutAnimation()
    }

    /**
     * Hides the list and shows the no-data text; the pie chart is not hidden.
     */
    private fun showNoData() {
        this.categorySummaryListView.setVisibility(View.GONE)
        this.noDataTextView.setVisibility(View.VISIBLE)
    }

    companion object {
        @JvmStatic
        fun dismissBottomSheet(activity: FinancialHealthTaggedSpendingsActivity) {
            activity.bottomSheetFragment?.dismiss()
        }

        @JvmStatic
        fun showModalDialog() {
            ModalDialog.dismissShown()
        }

        @JvmStatic
        fun onContainerLoaded(
            activity: FinancialHealthTaggedSpendingsActivity,
            output: BaseOutputBean?
        ) {
            activity.containerOutput = output as SpendingsAndEarningsContainerMobileOutput
            activity.showPieChart()
            activity.showTaggingOrEmptyState()
        }

        @JvmStatic
        fun onTagOffersUpdated(
            activity: FinancialHealthTaggedSpendingsActivity,
            position: Int,
            tagList: List<TagData>?
        ) {
            // A null or empty tag list marks the offer as untagged.
            val tagged = tagList != null && tagList.size > 0

            // Offer rows sit one position after the list header
            if (activity.taggingOffersAdapter != null && activity.taggingOffersAdapter!!.offerList != null) {
                val offerList =
                    activity.taggingOffersAdapter!!.offerList
                val item = offerList.get(position - 1) as SpendingEarningTagOfferListMobileOutput?
                if (item != null) {
                    item.setTagged(tagged)
                }
            }
            if (activity.taggingOffersAdapter != null && activity.taggingOffersAdapter!!.offerList != null) {
                val offerList =
                    activity.taggingOffersAdapter!!.offerList
                val item = offerList.get(position - 1) as SpendingEarningTagOfferListMobileOutput?
                if (item != null) {
                    item.setTagChanged(true)
                }
            }

            // The row is refreshed by its adapter position, not by the offer index used above.
            activity.categorySummaryListView.getAdapter()!!.notifyItemChanged(position)

            activity.bottomSheetFragment?.dismiss()
        }

        @JvmStatic
        fun onPeriodChanged(activity: FinancialHealthTaggedSpendingsActivity) {
            val periodType: String? = activity.periodTypeDropDown?.selectedItem?.getDisplayValue()

            val input = GetTagsSummaryMobileInput()
            input.setPeriodType(periodType)

            AccountDetailNavigator(WeakReference(activity))
                .launch(
                    input,
                    TagsSummaryService(),
                    { output -> onContainerLoaded(activity, output) },
                    null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }
    }
}
