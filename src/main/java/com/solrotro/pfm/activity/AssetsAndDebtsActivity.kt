/*
 * Shows a month-by-month view of assets and debts: a combined chart, an assets/debts tab bar, a
 * month selector and a detail list built from one AssetsAndDebtsContainerMobileOutput.
 * setInitialData must run before createContentView, because createContentView reads
 * containerOutput with !! to select the last month. Chart taps, month-bar taps, tab switches and
 * the initial setup all go through onValueSelected, which refreshes the month bar, the all-assets
 * summary, the detail list (via showDetails) and the chart. The selected entry, the tab index, one
 * TotalItem and one percentages list are shared across these calls.
 */
package com.solrotro.pfm.activity

import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsContainerMobileOutput
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsType
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsDetailMobileOutput
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutput
import com.solrotro.pfm.view.assetanddebts.AllAssetsView
import com.solrotro.pfm.view.assetanddebts.CombinedChartView
import com.solrotro.pfm.view.assetanddebts.accountsview.AssetsAndDebtsAccountsView
import com.solrotro.pfm.view.assetanddebts.accountsview.HorizontalMonthsSelectorView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import common.ChartHighlight
import common.ChartSelectionListener
import common.CombinedChartData
import common.MonthListener
import common.TotalItem
import common.Trackers
import java.math.BigDecimal

class AssetsAndDebtsActivity : BaseAppStepActivity(), ChartSelectionListener {

    private lateinit var currentDistributionDate: TextView
    private lateinit var myDistributionText: TextView
    private lateinit var tabLayout: TabLayout

    private lateinit var allAssetsView: AllAssetsView
    private lateinit var assetsAndDebtsAccountsView: AssetsAndDebtsAccountsView
    private lateinit var monthsBar: HorizontalMonthsSelectorView
    private var containerOutput: AssetsAndDebtsContainerMobileOutput? = null
    private var currencyCode: String? = null
    /**
     * Last chosen point, kept so that switching tabs shows the same month again; the tab listener
     * only falls back to the last month while this is null.
     */
    private var selectedEntry: Entry? = null
    private val ASSETS_TAB_INDEX = 0
    private var selectedTabIndex = ASSETS_TAB_INDEX

    override fun setInitialData(initialData: BaseOutputBean, bean: BaseOutputBean?) {
        // Only the container output is read; the second bean is ignored.
        val output = initialData as AssetsAndDebtsContainerMobileOutput?
        containerOutput = output
        selectedTabIndex = ASSETS_TAB_INDEX
        currencyCode = output?.currencyCode
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_assets_debts, null)
        val assets = resources.getString(R.string.assets)
        val debts = resources.getString(R.string.debts)
        combinedChartView = view.findViewById(R.id.combinedChartView)
        // Pixel size is set on the chart before any data is given to it.
        combinedChartView.setHeightPx(chartHeightPx)
        combinedChartView.setWidthPx(chartWidthPx)

        myDistributionText = view.findViewById(R.id.my_distribution_text)
        currentDistributionDate = view.findViewById(R.id.currentDistrubitonDate)

        tabLayout = view.findViewById(R.id.tabLayout)
        // The assets tab is added as selected before the listener is attached, so adding the tabs
        // calls no listener.
        tabLayout.addTab(tabLayout.newTab().setText(assets), true)
        tabLayout.addTab(tabLayout.newTab().setText(debts), false)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are told apart by their label, compared with the strings read above, so the
                // two labels must differ.
                if (tab.getText() == assets) {
                    Trackers.screenTracker().trackTab(this@AssetsAndDebtsActivity, getString(R.string.tab_name_assets_debts_assets))
                    selectedTabIndex = ASSETS_TAB_INDEX
                    // Re-running onValueSelected rebuilds the details for the same month with the
                    // new tab index.
                    if (selectedEntry != null) {
                        onValueSelected(selectedEntry)
                    } else
                        showDetails(
                            containerOutput?.pastDateAssets?.last()?.monthName,
                            containerOutput?.pastDateAssets?.last()?.details,
                            assetsAndDebtsAccountsView,
                            selectedTabIndex,
                            containerOutput?.pastDateAssets?.last()?.totalValue,
                            containerOutput?.pastDateAssets?.last()?.dateName
                        )
                } else if (tab.getText() == debts) {
                    Trackers.screenTracker().trackTab(this@AssetsAndDebtsActivity, getString(R.string.tab_name_assets_debts_debts))
                    selectedTabIndex = DEBTS_TAB_INDEX
                    if (selectedEntry != null) {
                        onValueSelected(selectedEntry)
                    } else
                        showDetails(
                            containerOutput?.pastDateAssets?.last()?.monthName,
                            containerOutput?.pastDateDebts?.last()?.details,
                            assetsAndDebtsAccountsView,
                            selectedTabIndex,
                            containerOutput?.pastDateDebts?.last()?.totalDebtValue,
                            containerOutput?.pastDateDebts?.last()?.dateName
                        )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        });
        allAssetsView = view.findViewById(R.id.all_assets_view)
        assetsAndDebtsAccountsView = view.findViewById(R.id.assets_and_debts_accounts_view)
        combinedChartView.setOnChartValueSelectedListener(this)

        monthsBar = view.findViewById(R.id.months_bar)
        monthsBar.setMonthListener(
            object : MonthListener {
                // The bar position becomes the chart x value; onValueSelected reads only x, so the
                // y value is only a filler.
                override fun onMonthSelected(position: Int, monthName: String) {
                    this@AssetsAndDebtsActivity.onValueSelected(
                        Entry(
                            position.toFloat(),
                            entryYValue
                        )
                    )
                    highlightIndex(position)
                    // later months sit on the right side of the chart
                    if (position > 6)
                        // For example, position 9 scrolls right and position 3 scrolls left.
                        combinedChartView.scrollChart(View.FOCUS_RIGHT)
                    else
                        combinedChartView.scrollChart(View.FOCUS_LEFT)
                }
            }
        )

        // The bar is first filled with the full count of 12; later selections call updateMonths
        // with the selected index instead.
        updateMonths(monthsCount)

        val appBar = view.findViewById(R.id.appbar) as AppBarLayout
        val activity = this
        // The offset is 0 when expanded and minus the total scroll range when fully collapsed, so
        // the bar shows only at full collapse. With a range of 300, an offset of -300 shows it and
        // -120 hides it.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
                val view = activity.monthsBar
                val duration = activity.animationDurationMs.toLong()

                val transition = Fade()
                transition.setDuration(duration)
                transition.addTarget(view)
                val parent = view.getParent() as ViewGroup
                // The transition must begin before the visibility change, or the fade over
                // animationDurationMs is not applied.
                TransitionManager.beginDelayedTransition(parent, transition);

                view.setVisibility(View.VISIBLE)
            } else {
                activity.monthsBar.setVisibility(View.GONE)
            }
        } as AppBarLayout.OnOffsetChangedListener)

        // The initial selection is the last month: with 12 entries in pastDateAssets, x is 11.
        // This throws if the container or its asset list is null.
        onValueSelected(
            Entry(
                (containerOutput?.pastDateAssets?.size?.minus(1))!!.toFloat(),
                entryYValue
            )
        )
        highlightIndex(containerOutput?.pastDateAssets?.size?.minus(1)!!)

        tabLayout.getTabAt(0)?.select()

        return view
    }

    private lateinit var combinedChartView: CombinedChartView
    private val DEBTS_TAB_INDEX = 1
    private val chartHeightPx = 235f
    private val chartWidthPx = 300f


    private val monthsCount = 12
    /**
     * Only read in this class, so entries made here and the highlight's extra values use 0.
     */
    private var entryYValue = 0f
    private val animationDurationMs = 200

    fun highlightIndex(index: Int) {
        // Position of the ratingStyle data set within the chart data, or -1 when ratingStyle is
        // null.
        val dataSetIndex =
            combinedChartView.combinedChart.ratingStyle?.let {
                (combinedChartView.combinedChart.data as CombinedChartData).getAllData()
                    .indexOf(
                        it
                    )
            } ?: -1

        // Months with a positive debt total are flagged with 1, all others with 0; the debts list
        // must have an entry at this index.
        val hasAmount =
            if (containerOutput?.pastDateDebts!![index].totalDebtValue.toDouble() > 0) 1 else 0

        // only the highlight takes the month's total; entryYValue is left as it is
        var highlightY = entryYValue
        // A month with debt is highlighted at its negated debt, for example debt 500 gives -500. A
        // month without debt is highlighted at its asset total.
        when (hasAmount) {
            0 -> {
                highlightY = containerOutput?.pastDateAssets!![index].totalValue.toFloat()
            }
            1 -> {
                highlightY = -containerOutput?.pastDateDebts!!.get(index).totalDebtValue.toFloat()
            }
        }
        val highlight = ChartHighlight(
            index.toFloat(),
            highlightY,
            entryYValue,
            entryYValue,
            hasAmount,
            -1,
            YAxis.AxisDependency.LEFT
        )
        highlight.dataIndex = dataSetIndex

        val combinedChart = combinedChartView.combinedChart

        combinedChart.IconCompatParcelizer(highlight)
    }

    private fun updateMonths(monthsCount: Int) {
        // Month names come from the assets list, so the bar has as many months as that list.
        val monthsHeldInChart = CombinedChartView.getMonthNames(containerOutput?.pastDateAssets)?.asList()
        monthsBar.setMonths(
            ArrayList(
                monthsHeldInChart!!
            ), monthsCount
        )
    }

    private fun showDetails(
        name: String?,
        list: ArrayList<PastDateAssetsDetailMobileOutput>?,
        assetsAndDebtsAccountsView: AssetsAndDebtsAccountsView,
        selectedTabIndex: Int,
        totalValue: BigDecimal?,
        dateName: String?
    ) {
        currentDistributionDate.text = dateName
        @Suppress("UNCHECKED_CAST")
        val items = list as ArrayList<AssetsAndDebtsType>
        val contain = items.contains(totalItem)
        if (contain) items.remove(totalItem)
        myDistributionText.text =
            "$name ${this@AssetsAndDebtsActivity.getString(R.string.my_distribution)}"
        // The shared list is cleared and refilled, and totalItem keeps a reference to it, so the
        // total row reflects only the latest call. For example, items with percentages 60 and 40
        // give [60, 40], and the list becomes [total, first, second].
        percentages.clear()
        for (pastDateMobileOutput in items)
            // Every entry other than the total row must be a PastDateAssetsDetailMobileOutput, or
            // this cast throws.
            percentages.add((pastDateMobileOutput as PastDateAssetsDetailMobileOutput).percentage)
        totalItem.amount = totalValue
        totalItem.percentages = percentages
        items.add(0, totalItem)
        // The view receives the currency data with !!, so pastDateCurrency must be present.
        assetsAndDebtsAccountsView.setAccounts(items, selectedTabIndex, containerOutput?.pastDateCurrency!!)


    }


    /**
     * One instance, reused as the first row of whichever details list is shown.
     */
    private val totalItem = TotalItem()

    override fun onValueSelected(e: Entry?) {

        selectedEntry = e
        // A null entry only clears the stored selection; the views keep their content.
        if (e != null) {
            // x is truncated to the month index, for example 10.0 gives 10.
            val pastDateIndex = e.x.toInt()

            // The selected index is passed as setMonths' second argument in place of the initial
            // count.
            updateMonths(pastDateIndex)

            // Only the first line of a two-line month name is kept for the distribution title.
            val name = containerOutput?.pastDateAssets?.getOrNull(pastDateIndex)?.monthName?.split("\r\n")?.get(0)
            // Currency lists are read by direct index, so they need an entry for every index the
            // chart can give. The asset and debt lookups use getOrNull and skip a missing month.
            val usdCurrency: BigDecimal = containerOutput?.pastDateCurrency!!.usdCurrencyList[pastDateIndex]
            val eurCurrency: BigDecimal = containerOutput?.pastDateCurrency!!.eurCurrencyList[pastDateIndex]

            containerOutput?.pastDateAssets?.getOrNull(pastDateIndex)
                ?.let {
                    allAssetsView.setAssets(
                        it,
                        usdCurrency,
                        eurCurrency
                    )
                }


            ((if (selectedTabIndex == ASSETS_TAB_INDEX) containerOutput?.pastDateAssets
            else containerOutput?.pastDateDebts) as List<PastDateAssetsMobileOutput>).getOrNull(pastDateIndex)?.let {
                // The list was picked by tab above; the same test picks totalValue for assets and
                // totalDebtValue for debts.
                showDetails(
                    name,
                    it.details,
                    assetsAndDebtsAccountsView, selectedTabIndex,
                    if (selectedTabIndex == ASSETS_TAB_INDEX) it.totalValue else it.totalDebtValue,
                    it.dateName
                )
            }
            // The chart gets both series again along with the selected index.
            combinedChartView.setChartData(containerOutput?.pastDateAssets, containerOutput?.pastDateDebts, pastDateIndex)
        }

    }


    private val percentages = ArrayList<BigDecimal>()

    override fun trackPageView() {
        // The base page view is tracked first, then this screen's name.
        super.trackPageView()
        Trackers.screenTracker()
            .trackScreen(this, this.resources.getString(R.string.page_name_assets_debts_page))
    }

    override fun showsStepIndicator(): Boolean = false

    override fun usesCustomLayout(): Boolean = true
}
