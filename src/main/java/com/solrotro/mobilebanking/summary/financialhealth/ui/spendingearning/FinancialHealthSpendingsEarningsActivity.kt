/*
 * Shows the user's earnings and spendings as a two-page pie chart with a category list beneath it,
 * filtered by product-type and period drop-downs. The container output is stored before the view
 * is built. createContentView then fills the chart, the drop-downs and the list from it:
 * getChartData turns each category list into at most five slices, and buildOutput adds the
 * formatted total. Swiping the pager sets selectedTab and rebuilds the list. A drop-down change,
 * or a later resume with a refresh flag in SessionStore, calls the service again and, on success,
 * replaces availableOutput and redraws the chart and list.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.spendingearning

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningComparisonPageInitializationParameters
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.DropDown
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.summary.financialhealth.data.model.CircularGraphDataItem
import com.solrotro.mobilebanking.summary.financialhealth.data.model.CircularGraphDataOutput
import com.solrotro.mobilebanking.summary.financialhealth.ui.piechart.PieChartPagerView
import com.solrotro.pageinitializationparameters.SpendingsTagDetailCustomInitializationParams
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsMobileInput
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsContainerMobileOutput
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput
import com.solrotro.pfm.utils.login.InternetBankingTokenizationCountDownTimerGraph
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import app.core.AccountDetailNavigator
import app.core.AnalyticsTracker
import app.core.ComboItemMapper.toComboItems
import app.core.NumberFormatter.format
import app.core.SessionStore
import core.NavigationTarget
import core.SpendingsAndEarningsServiceBean
import o.SpendingEarningCategoryItemBinder
import o.SummaryPageView

/**
 * Activity showing spending/earning breakdown in a chart and list.
 */
class FinancialHealthSpendingsEarningsActivity : BaseTransactionActivity(), SummaryPageView {

    /**
     * The latest spendings-and-earnings container. It is set first from the chain input and
     * replaced by each successful filter fetch. The chart, both drop-downs and the list are all
     * built from it, and several reads use !!, so it must be non-null before createContentView
     * runs.
     */
    private var availableOutput: SpendingsAndEarningsContainerMobileOutput? = null
    /**
     * Root of the inflated layout; every child view below is looked up inside it.
     */
    private lateinit var spendingsEarningsContentView: View
    private var spendingsEarningsPieChartPager: PieChartPagerView? = null

    /**
     * Shown in place of the list by showNoData when the selected tab's category list is empty.
     */
    private lateinit var noDataTextView: GBTextView
    /**
     * Both drop-downs are filled from the output's lists, and their selected display values feed
     * every service call made from this screen.
     */
    private var productTypeDropDown: DropDown? = null
    private var periodTypeDropDown: DropDown? = null

    private lateinit var spendingsEarningsRecyclerView: RecyclerView
    /**
     * Header row above the category list; refreshList sets its categoriesTitle text per tab. It is
     * inflated against the RecyclerView for layout params but not attached to it.
     */
    private var headerView: LinearLayout? = null
    /**
     * Footer row, inflated only when the output's shouldDisplayTagging is true and otherwise null.
     * It is shown only on the spending tab and opens the tagging view when tapped.
     */
    private var footerView: LinearLayout? = null

    /**
     * Recreated on every refreshList call, so the header and footer wiring never carries over from
     * the previous tab.
     */
    private var categorySummaryItemBinder: SpendingEarningCategoryItemBinder? = null

    // 0: earning, 1: spending
    private var selectedTab: Int = TAB_EARNING

    /**
     * The first onPageResume is skipped so the data handed in at start is not fetched again; every
     * later resume may refetch.
     */
    private var skipFirstOnResume: Boolean = true

    /**
     * Takes the screen's data from the launch chain. When the launcher passed comparison
     * parameters with a saved bundle, it also restores the tab from that bundle's CURRENT_TAB
     * entry; without the bundle, selectedTab keeps its earning default.
     */
    override fun applySavedData(
        chainInputBean: BaseOutputBean?,
        fromServiceLauncherOutput: BaseOutputBean?,
    ) {
        // The chain output must be a SpendingsAndEarningsContainerMobileOutput; any other value,
        // null included, makes the cast throw. createContentView reads it with !!, so this has
        // to run before the content view is built.
        availableOutput = chainInputBean as SpendingsAndEarningsContainerMobileOutput
        if (fromServiceLauncherOutput is SpendingEarningComparisonPageInitializationParameters) {
            if (fromServiceLauncherOutput.saveInstance != null) {
                selectedTab = fromServiceLauncherOutput.saveInstance.getInt(CURRENT_TAB)
            }
        }
    }

    /**
     * Builds the whole screen in order: looks up the child views, prepares the header and optional
     * footer, draws the chart, fills both drop-downs, then shows the list. It reads
     * availableOutput with !!, so applySavedData must have stored it first.
     */
    override fun createContentView(): View {
        val mLayoutInflater = layoutInflater
        spendingsEarningsContentView = mLayoutInflater.inflate(
            R.layout.activity_content_financial_health_spending_earning,
            null,
        ) as ViewGroup

        // Each child view is looked up inside the inflated layout and cast, so a missing id or a
        // view of another type throws at the cast.
        noDataTextView = AppConnectInternal.findViewById(spendingsEarningsContentView, R.id.noDataTextView) as GBTextView
        productTypeDropDown = AppConnectInternal.findViewById(spendingsEarningsContentView, R.id.productTypeDropDown) as DropDown
        periodTypeDropDown = AppConnectInternal.findViewById(spendingsEarningsContentView, R.id.periodTypeDropDown) as DropDown
        spendingsEarningsRecyclerView = AppConnectInternal.findViewById(spendingsEarningsContentView, R.id.recyclerView) as RecyclerView
        spendingsEarningsPieChartPager = AppConnectInternal.findViewById(spendingsEarningsContentView, R.id.pieChart) as PieChartPagerView

        spendingsEarningsRecyclerView.layoutManager = LinearLayoutManager(this)
        val layoutInflater = LayoutInflater.from(spendingsEarningsRecyclerView.context)
        headerView = layoutInflater.inflate(
            R.layout.header_view_spending_earning_category_summary,
            spendingsEarningsRecyclerView,
            false,
        ) as LinearLayout

        // A null output and a false flag both skip the footer, leaving footerView null.
        if (availableOutput?.shouldDisplayTagging == true) {
            val footerLayoutInflater = LayoutInflater.from(spendingsEarningsRecyclerView.context)
            footerView = footerLayoutInflater.inflate(
                R.layout.footer_view_spending_earning_category_summary,
                spendingsEarningsRecyclerView,
                false,
            ) as LinearLayout
        }

        // The chart is filled before the drop-downs, and their listeners are attached only after
        // the initial selection is applied.
        setupPieChartViewPager()

        // Finds the item the service marked as selected. If several are marked, the last one wins;
        // if none is, index 0 is used with a null item. Example: flags false, true, false give
        // index 1.
        val productTypeComboItems = toComboItems(availableOutput!!.productTypeList)
        var productSelectedItem: ComboItem? = null
        var productSelectedIndex = 0

        var currentProductIndex = 0
        for (item in productTypeComboItems) {
            if (item.isSelected) {
                productSelectedIndex = currentProductIndex
                productSelectedItem = item
            }
            currentProductIndex++
        }
        productTypeDropDown?.setData(productTypeComboItems)
        productTypeDropDown?.setSelectedItem(productSelectedItem)
        productTypeDropDown?.setSelectedItem(productSelectedIndex)
        // The listener holds this activity and triggers a service call on each selection.
        productTypeDropDown?.setOnItemSelectedListener(
            ProductTypeSelectionListener(this),
        )

        // Same scan as for product types: the last flagged period wins, else index 0.
        val periodComboItems = toComboItems(availableOutput!!.periodTypeList)
        var periodSelectedItem: ComboItem? = null
        var periodSelectedIndex = 0

        var currentPeriodIndex = 0
        for (item in periodComboItems) {
            if (item.isSelected) {
                periodSelectedIndex = currentPeriodIndex
                periodSelectedItem = item
            }
            currentPeriodIndex++
        }
        periodTypeDropDown?.setData(periodComboItems)
        periodTypeDropDown?.setSelectedItem(periodSelectedItem)
        periodTypeDropDown?.setSelectedItem(periodSelectedIndex)
        periodTypeDropDown?.setOnItemSelectedListener(
            PeriodSelectionListener(this),
        )

        // Shows the list for the current selectedTab, which applySavedData may already have
        // restored.
        refreshList()
        return spendingsEarningsContentView
    }

    /**
     * Fills the two-page pager with the earning page first and the spending page second. The page
     * index maps straight onto TAB_EARNING (0) and TAB_SPENDING (1). This runs again after every
     * fetch, so it also re-registers the position listener.
     */
    private fun setupPieChartViewPager() {
        spendingsEarningsPieChartPager?.visibility = View.VISIBLE
        spendingsEarningsPieChartPager?.setGraphData(getChartData(), false)
        spendingsEarningsPieChartPager?.setOnPositionChangeListener { position: Int ->
            if (position == 0) {
                selectedTab = TAB_EARNING
                AnalyticsTracker.trackScreen(
                    this@FinancialHealthSpendingsEarningsActivity,
                    getString(R.string.page_name_faq_spending_earning_pie) +
                            getString(R.string.page_name_faq_earning_pie),
                )
            } else {
                selectedTab = TAB_SPENDING
                AnalyticsTracker.trackScreen(
                    this@FinancialHealthSpendingsEarningsActivity,
                    getString(R.string.page_name_faq_spending_earning_pie) +
                            getString(R.string.page_name_faq_spending_pie),
                )
            }
            // The list rebuild is posted 150 ms later on a new Handler instead of running inside
            // the position callback.
            Handler().postDelayed({ refreshList() }, 150)
        }
    }

    /**
     * Builds one slice list per tab from the output's percentages. The first MAX_CHART_ITEM_SIZE
     * items become slices, each raised to at least 1; a fifth slice holds 100 minus their real
     * sum, and later items are dropped. What the raising added is then taken back evenly from
     * every slice above 10. Example: earnings 50, 30, 0.5, 12, 5 give raw 50, 30, 1, 12, 7.5,
     * otherSubSum 0.5 and one separate index. That makes extraDistribution 0.5 / 4 = 0.13 (0.125
     * rounded half up), and the slices become 49.87, 29.87, 1, 11.87, 7.5.
     */
    private fun getChartData(): List<CircularGraphDataOutput> {
        val earningsList = ArrayList<CircularGraphDataItem>()
        run {
            // These hold the per-slice values before adjustment, the total amount small slices
            // were lifted, and the indexes left out of the divisor.
            val otherSubPercentageList = ArrayList<BigDecimal>()
            var otherSubSum = BigDecimal.ZERO
            val separateIndexList = ArrayList<Int>()
            var earnedSum = BigDecimal(0)
            val hundred = BigDecimal(100)
            for (i in availableOutput!!.earningsList.indices) {
                // Index 4 closes the chart with the remainder slice. If that remainder is under 1,
                // its shortfall to 1 is also added to otherSubSum and the index is counted as
                // separate, though the remainder itself is kept as the value.
                if (i == MAX_CHART_ITEM_SIZE) {
                    otherSubPercentageList.add(hundred.subtract(earnedSum))
                    val otherPercentage = hundred.subtract(earnedSum)
                    if (otherPercentage < BigDecimal.ONE) {
                        otherSubSum = otherSubSum.add(BigDecimal.ONE - (hundred - earnedSum))
                        separateIndexList.add(i)
                    }
                } else if (i < MAX_CHART_ITEM_SIZE) {
                    val chartItem = availableOutput!!.earningsList[i]
                    // Items below 1 are shown as 1 and the difference is recorded; since they are
                    // also below 10, they always join separateIndexList. earnedSum adds the real
                    // percentage, not the raised one.
                    if (chartItem.percentage < BigDecimal.ONE) {
                        otherSubSum = otherSubSum.add(BigDecimal.ONE - chartItem.percentage)
                        otherSubPercentageList.add(BigDecimal.ONE)
                        if (chartItem.percentage < BigDecimal.TEN) {
                            separateIndexList.add(i)
                        }
                    } else {
                        otherSubPercentageList.add(chartItem.percentage)
                    }
                    earnedSum = earnedSum.add(chartItem.percentage)
                } else {
                    // Items past index 4 are never read; their share is already in the remainder
                    // slice.
                    break
                }
            }
            // An empty list yields one full-circle slice of 100 with a fixed colour and the first
            // icon.
            if (availableOutput?.earningsList == null || availableOutput!!.earningsList.isEmpty()) {
                earningsList.add(CircularGraphDataItem(hundred, "#F0F0F0", INDEX_TO_ICON_MAP[0]))
            } else {
                var extraDistribution = BigDecimal.ZERO
                // The divisor is the slice count minus the separate indexes. When it is zero, no
                // adjustment is made and extraDistribution stays 0.
                if (otherSubPercentageList.size - separateIndexList.size > 0) {
                    extraDistribution = otherSubSum.divide(
                        BigDecimal(otherSubPercentageList.size - separateIndexList.size),
                        2,
                        RoundingMode.HALF_UP,
                    )
                }
                for (j in otherSubPercentageList.indices) {
                    val chartItem = availableOutput!!.earningsList[j]
                    var displayValue = otherSubPercentageList[j]
                    // Only slices above 10 give back the spread amount, so small slices keep their
                    // shown size.
                    if (otherSubPercentageList[j] > BigDecimal.TEN) {
                        displayValue = otherSubPercentageList[j].subtract(extraDistribution)
                    }
                    // Icons and colours follow the slice index; at index 4 the colour is that of
                    // the fifth list item while the value is the remainder. INDEX_TO_ICON_MAP has
                    // five entries, one per possible slice.
                    val iconKey = INDEX_TO_ICON_MAP[j]
                    earningsList.add(CircularGraphDataItem(displayValue, chartItem.colorCode, iconKey))
                }
            }
        }

        // Spending slices go through the same steps as earnings above, over spendingsList and
        // spentSum.
        val spendingList = ArrayList<CircularGraphDataItem>()
        run {
            var spentSum = BigDecimal(0)
            val hundred = BigDecimal(100)
            val otherSubPercentageList = ArrayList<BigDecimal>()
            var otherSubSum = BigDecimal.ZERO
            val separateIndexList = ArrayList<Int>()
            for (i in availableOutput!!.spendingsList.indices) {
                if (i == MAX_CHART_ITEM_SIZE) {
                    otherSubPercentageList.add(hundred.subtract(spentSum))
                    val otherPercentage = hundred.subtract(spentSum)
                    if (otherPercentage < BigDecimal.ONE) {
                        otherSubSum = otherSubSum.add(BigDecimal.ONE - (hundred - spentSum))
                        separateIndexList.add(i)
                    }
                } else if (i < MAX_CHART_ITEM_SIZE) {
                    val chartItem = availableOutput!!.spendingsList[i]
                    if (chartItem.percentage < BigDecimal.ONE) {
                        otherSubSum = otherSubSum.add(BigDecimal.ONE - chartItem.percentage)
                        otherSubPercentageList.add(BigDecimal.ONE)
                        if (chartItem.percentage < BigDecimal.TEN) {
                            separateIndexList.add(i)
                        }
                    } else {
                        otherSubPercentageList.add(chartItem.percentage)
                    }
                    spentSum = spentSum.add(chartItem.percentage)
                } else {
                    break
                }
            }
            if (availableOutput?.spendingsList == null || availableOutput!!.spendingsList.isEmpty()) {
                spendingList.add(CircularGraphDataItem(hundred, "#F0F0F0", INDEX_TO_ICON_MAP[0]))
            } else {
                var extraDistribution = BigDecimal.ZERO
                if (otherSubPercentageList.size - separateIndexList.size > 0) {
                    extraDistribution = otherSubSum.divide(
                        BigDecimal(otherSubPercentageList.size - separateIndexList.size),
                        2,
                        RoundingMode.HALF_UP,
                    )
                }
                for (j in otherSubPercentageList.indices) {
                    val chartItem = availableOutput!!.spendingsList[j]
                    var displayValue = otherSubPercentageList[j]
                    if (otherSubPercentageList[j] > BigDecimal.TEN) {
                        displayValue = otherSubPercentageList[j].subtract(extraDistribution)
                    }
                    val iconKey = INDEX_TO_ICON_MAP[j]
                    spendingList.add(CircularGraphDataItem(displayValue, chartItem.colorCode, iconKey))
                }
            }
        }

        // Order matters: page 0 is earnings and page 1 spendings, matching the tab constants and
        // onLayoutReady.
        return listOf(
            buildOutput(
                earningsList,
                availableOutput?.earningTotalAmount,
                resources.getString(R.string.earnings_total_earning),
            ),
            buildOutput(
                spendingList,
                availableOutput?.spendingTotalAmount,
                resources.getString(R.string.spendings_total_spending),
            ),
        )
    }

    /**
     * Rebuilds the list for selectedTab with a new binder and adapter and replays the enter
     * animation. When the tab's list is empty, it shows the no-data text instead.
     */
    private fun refreshList() {
        // headerView is set in createContentView, so this must not run before it. The title view
        // inside it is required.
        val gbTextView = headerView?.findViewById<GBTextView>(R.id.categoriesTitle) as GBTextView
        categorySummaryItemBinder = SpendingEarningCategoryItemBinder()
        if (selectedTab == TAB_SPENDING) {
            // Only an empty list shows the no-data text. A null list is not caught here and
            // reaches the ArrayList cast below, where the cast throws.
            if (availableOutput?.spendingsList?.isEmpty() == true) {
                showNoData()
            } else {
                gbTextView.text = getString(R.string.spending_categories_title)
                val binder = categorySummaryItemBinder
                if (binder != null) {
                    // The spending tab gets both header and footer; footerView may be null when
                    // tagging is off.
                    binder.primaryView = headerView
                    binder.secondaryView = footerView
                }
                spendingsEarningsRecyclerView.adapter = BaseRecyclerViewAdapter(
                    this,
                    categorySummaryItemBinder,
                    availableOutput?.spendingsList as ArrayList<*>,
                )
                spendingsEarningsRecyclerView.visibility = View.VISIBLE
                noDataTextView.visibility = View.GONE
                runLayoutAnimation()
            }
        } else {
            if (availableOutput?.earningsList?.isEmpty() == true) {
                showNoData()
            } else {
                gbTextView.text = getString(R.string.earning_categories_title)
                val binder = categorySummaryItemBinder
                if (binder != null) {
                    binder.primaryView = headerView
                    // The earning tab never shows the footer, even when tagging is on.
                    binder.secondaryView = null
                }
                spendingsEarningsRecyclerView.adapter = BaseRecyclerViewAdapter(
                    this,
                    categorySummaryItemBinder,
                    availableOutput?.earningsList as ArrayList<*>,
                )
                spendingsEarningsRecyclerView.visibility = View.VISIBLE
                noDataTextView.visibility = View.GONE
                runLayoutAnimation()
            }
        }
        // The click listener is set again on every refresh and opens the tagging view through the
        // companion's openTaggingView.
        if (footerView != null) {
            footerView?.setOnClickListener { openTaggingView(this) }
        }
    }

    /**
     * Loads the top-to-bottom layout animation and schedules it, so the new rows animate in on
     * their next layout pass.
     */
    private fun runLayoutAnimation() {
        val controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_up_to_down)
        spendingsEarningsRecyclerView.layoutAnimation = controller
        spendingsEarningsRecyclerView.scheduleLayoutAnimation()
    }

    /**
     * Reads the current display values of both drop-downs, which are null when nothing is
     * selected, and refetches with them.
     */
    private fun sendFilterChange() {
        val selectedProductType = productTypeDropDown?.selectedItem?.displayValue
        val selectedPeriodType = periodTypeDropDown?.selectedItem?.displayValue
        fetchSpendings(selectedProductType, selectedPeriodType)
    }

    /**
     * Calls the spendings-and-earnings service with the chosen filters; all other text fields are
     * sent empty and spendingsActive is false. filteringInput is set true when either value
     * differs from its default constant, and a null selection counts as different; otherwise
     * filteringInput keeps the input's own default. Errors go to the launcher's default handling.
     */
    private fun fetchSpendings(selectedProductType: String?, selectedPeriodType: String?) {
        val input = SpendingsAndEarningsMobileInput()
        input.spendingsActive = false
        input.tagId = ""
        input.channel = ""
        input.dataType = ""
        input.prodType = ""
        input.startDate = ""
        input.endDate = ""
        if (DEFAULT_PERIOD_THIS_MONTH != selectedPeriodType || DEFAULT_PRODUCT_TYPE != selectedProductType) {
            input.filteringInput = true
        }
        input.periodType = selectedPeriodType
        input.productType = selectedProductType
        val serviceCaller = ServiceLauncher(WeakReference<Activity>(this))
        serviceCaller.launch(
            input,
            SpendingsAndEarningsServiceBean(),
            { fromServiceOutput: BaseOutputBean? ->
                availableOutput = fromServiceOutput as SpendingsAndEarningsContainerMobileOutput
                setupPieChartViewPager()
                refreshList()
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
        )
    }

    private fun showNoData() {
        spendingsEarningsRecyclerView.visibility = View.GONE
        noDataTextView.visibility = View.VISIBLE
    }

    /**
     * Opens the detail page for one tapped category. The current tab picks the spending or earning
     * detail path and flag, the drop-down display values become the filters, and the item's tagId
     * names the category. The service for that path is found through NavigationTarget. On success,
     * its output, the tag parameters and the path's request code go to AccountDetailNavigator.
     */
    override fun onTagClicked(recyclerViewItemBean: SpendingsAndEarningsListItemMobileOutput) {
        val isSpendings = selectedTab != TAB_EARNING
        val spendingsInput = SpendingsAndEarningsMobileInput()
        spendingsInput.spendingsActive = isSpendings
        spendingsInput.periodType = periodTypeDropDown?.selectedItem?.displayValue
        spendingsInput.productType = productTypeDropDown?.selectedItem?.displayValue
        // prodType mirrors productType, so both fields carry the same display value.
        spendingsInput.prodType = spendingsInput.productType
        spendingsInput.tagId = recyclerViewItemBean.tagId

        val spendingsTagParameters = SpendingsTagDetailCustomInitializationParams()
        spendingsTagParameters.displayingSpendings = isSpendings
        spendingsTagParameters.passedTagOutput = recyclerViewItemBean
        spendingsTagParameters.periodText = periodTypeDropDown?.selectedItem?.displayName

        val navigationPath = if (isSpendings) "cs//spendings/tagdetail" else "cs//earnings/tagdetail"

        // The launcher and the callback's navigator share this one weak reference, and the
        // callback captures no strong reference to the activity.
        val activityReference = WeakReference<Activity>(this)
        ServiceLauncher(activityReference).launch(
            spendingsInput,
            NavigationTarget.findProvider(navigationPath),
            { tagOutput: BaseOutputBean? ->
                AccountDetailNavigator(activityReference).navigateToPage(
                    navigationPath,
                    tagOutput,
                    spendingsTagParameters,
                    NavigationTarget.findRequestCode(navigationPath),
                )
            },
            null,
        )
    }

    /**
     * Restores the tab from the activity's own saved state, written by onSaveState under
     * SELECTED_TAB.
     */
    override fun onBundleReady(savedInstanceState: Bundle?) {
        super.onBundleReady(savedInstanceState)
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(SELECTED_TAB)
        }
    }

    /**
     * Turns the pager to page 0 only when both the restored tab and the output's tabType are
     * earning. Any other mix, a null output included, opens the spending page.
     */
    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        if (selectedTab == TAB_EARNING && availableOutput != null && availableOutput?.tabType == TAB_EARNING) {
            spendingsEarningsPieChartPager?.setCurrentItem(0, true)
        } else {
            spendingsEarningsPieChartPager?.setCurrentItem(1, true)
        }
    }

    /**
     * On resumes after the first, refetches with the current filters when either the plans refresh
     * flag or the PLAN_REFRESH_KEY_SPENDING_EARNING flag in SessionStore is true. Values that are
     * missing or not Boolean count as false. The flags are only read here, not cleared, and the
     * screen view is tracked on every resume.
     */
    override fun onPageResume() {
        super.onPageResume()
        if (skipFirstOnResume) {
            skipFirstOnResume = false
        } else {
            val refreshPlans = SessionStore.get(TransactionCompleteActivity.REFRESH_PLANS_KEY) as? Boolean ?: false
            val refreshSpendings = SessionStore.get("PLAN_REFRESH_KEY_SPENDING_EARNING") as? Boolean ?: false
            if (refreshPlans == true || refreshSpendings == true) {
                sendFilterChange()
            }
        }
        AnalyticsTracker.trackScreen(
            this as Activity,
            resources.getString(R.string.activity_title_financial_health_spending_earning),
        )
    }

    /**
     * Saves the tab so onBundleReady can restore it; a null bundle saves nothing.
     */
    override fun onSaveState(outState: Bundle?) {
        super.onSaveState(outState)
        if (outState != null) {
            outState.putInt(SELECTED_TAB, selectedTab)
        }
    }

    /**
     * Formats the total with two decimals and splits it at commas into the large figure and a
     * suffix. With more than one part, the suffix is a comma, the second part, a space and the
     * currency_code_TL string; otherwise it is empty. Example: if format returned 1.234,56, this
     * gives 1.234 and ,56 plus the currency. Only the first two parts are used, and a null
     * formatted text makes the !! throw.
     */
    private fun buildOutput(
        items: List<CircularGraphDataItem>,
        totalValue: BigDecimal?,
        label: String,
    ): CircularGraphDataOutput {
        val formatted = format(totalValue, DECIMAL_FORMAT_WITHOUT_CURRENCY)
        val amountSplit = formatted?.split(",")
        val currency = if (amountSplit!!.size > 1) {
            "," + amountSplit[1] + " " + resources.getString(R.string.currency_code_TL)
        } else {
            ""
        }
        return CircularGraphDataOutput(
            amountSplit[0],
            currency,
            label,
            items,
        )
    }

    fun hasBottomBar(): Boolean = true

    /**
     * Drop-down listener that refetches on every product-type selection. It then logs an analytics
     * event named after the current tab, ending in the lowercased selected item text; a null
     * drop-down or selection logs as null.
     */
    private class ProductTypeSelectionListener(
        private val spendingsEarningsActivity: FinancialHealthSpendingsEarningsActivity,
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            adapterView: AdapterView<*>,
            view: View,
            i: Int,
            l: Long,
        ) {
            spendingsEarningsActivity.sendFilterChange()
            if (spendingsEarningsActivity.selectedTab == TAB_EARNING) {
                AnalyticsTracker.trackEvent(
                    spendingsEarningsActivity.getString(R.string.page_name_spendings_page),
                    spendingsEarningsActivity.getString(R.string.page_name_faq_spending_earning_pie) +
                            spendingsEarningsActivity.getString(R.string.page_name_faq_earning_pie) +
                            ":" + spendingsEarningsActivity.productTypeDropDown?.selectedItem.toString().lowercase(),
                )
            } else {
                AnalyticsTracker.trackEvent(
                    spendingsEarningsActivity.getString(R.string.page_name_spendings_page),
                    spendingsEarningsActivity.getString(R.string.page_name_faq_spending_earning_pie) +
                            spendingsEarningsActivity.getString(R.string.page_name_faq_spending_pie) +
                            ":" + spendingsEarningsActivity.productTypeDropDown?.selectedItem.toString().lowercase(),
                )
            }
        }

        /**
         * Clearing the selection does nothing, so the last data stays shown.
         */
        override fun onNothingSelected(adapterView: AdapterView<*>) {}
    }

    /**
     * Behaves the same as ProductTypeSelectionListener, but for the period drop-down.
     */
    private class PeriodSelectionListener(
        private val spendingsEarningsActivity: FinancialHealthSpendingsEarningsActivity,
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            adapterView: AdapterView<*>,
            view: View,
            i: Int,
            l: Long,
        ) {
            spendingsEarningsActivity.sendFilterChange()
            if (spendingsEarningsActivity.selectedTab == TAB_EARNING) {
                AnalyticsTracker.trackEvent(
                    spendingsEarningsActivity.getString(R.string.page_name_spendings_page),
                    spendingsEarningsActivity.getString(R.string.page_name_faq_spending_earning_pie) +
                            spendingsEarningsActivity.getString(R.string.page_name_faq_earning_pie) +
                            ":" + spendingsEarningsActivity.periodTypeDropDown?.selectedItem.toString().lowercase(),
                )
            } else {
                AnalyticsTracker.trackEvent(
                    spendingsEarningsActivity.getString(R.string.page_name_spendings_page),
                    spendingsEarningsActivity.getString(R.string.page_name_faq_spending_earning_pie) +
                            spendingsEarningsActivity.getString(R.string.page_name_faq_spending_pie) +
                            ":" + spendingsEarningsActivity.periodTypeDropDown?.selectedItem.toString().lowercase(),
                )
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>) {}
    }

    companion object {
        private const val SELECTED_TAB = "SELECTED_TAB"

        /**
         * These are also the pager page indexes: 0 is the earning page, 1 the spending page.
         */
        private const val TAB_EARNING = 0
        private const val TAB_SPENDING = 1

        /**
         * Up to four category slices plus one remainder slice, which is why INDEX_TO_ICON_MAP
         * holds five icons.
         */
        private const val MAX_CHART_ITEM_SIZE = 4
        /**
         * Two fixed decimals with grouping; buildOutput splits the formatted text at commas.
         */
        private const val DECIMAL_FORMAT_WITHOUT_CURRENCY = "###,###,###,###,##0.00"

        /**
         * Key of the tab in the launcher's saveInstance bundle, separate from SELECTED_TAB in the
         * activity's own state.
         */
        private const val CURRENT_TAB = "current_tab"
        /**
         * Default filter values; fetchSpendings sets filteringInput when the selection differs
         * from either one.
         */
        private const val DEFAULT_PERIOD_THIS_MONTH = "thismonth±D"
        private const val DEFAULT_PRODUCT_TYPE = "X"

        private val INDEX_TO_ICON_MAP: List<String> = listOf(
            InternetBankingTokenizationCountDownTimerGraph.ICON_FIRST,
            InternetBankingTokenizationCountDownTimerGraph.ICON_SECOND,
            InternetBankingTokenizationCountDownTimerGraph.ICON_THIRD,
            InternetBankingTokenizationCountDownTimerGraph.ICON_FOURTH,
            InternetBankingTokenizationCountDownTimerGraph.ICON_FIFTH,
        )

        /**
         * Opens the tagging view path through AccountDetailNavigator with no output; it is called
         * from the list footer's click.
         */
        @JvmStatic
        fun openTaggingView(activity: FinancialHealthSpendingsEarningsActivity) {
            val serviceCaller = AccountDetailNavigator(WeakReference<Activity>(activity))
            serviceCaller.launchServiceOrNavigate("cs//dashboard/spendings/taggingview", null, true)
        }
    }
}
