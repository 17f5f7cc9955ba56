/*
 * Shows one asset or debt product's monthly history. It draws a combined chart of monthly totals,
 * shows the TL total with a USD or EUR equivalent and percentage-change rows, and lists the
 * product's accounts for the latest month only. setInitialData must run first, because it stores
 * the container, the parameters and the past-date currency rates that createContentView reads.
 * createContentView binds the views, draws the chart and account list through bindData, then
 * selects the last month through onValueSelected. Each chart selection stores the month and its
 * rates, refreshes the header and trend rows, and rebuilds the chart with that month highlighted;
 * switching currency reuses the stored rates.
 */
package com.solrotro.pfm.activity

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.AssetsDebtsDetailPageInitializationParameters
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutput
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutputContainer
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsDetailMobileOutput
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutput
import com.solrotro.pfm.output.assetsanddebts.PastDateCurrency
import com.solrotro.pfm.view.assetanddebts.CombinedChartView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import o.AmountFormatter
import o.ChartDataSet
import o.ChartHighlight
import o.ChartSelectionListener
import o.CombinedChartData
import o.ColorResolver
import o.PageNavigator

/**
 * Acts as the chart's selection listener. Every month-dependent view is refreshed from
 * onValueSelected, and the account list and action button hand off to other pages.
 */
class AssetsAndDebtsDetailActivity : BaseAppStepActivity(), ChartSelectionListener {
    /**
     * The four group names below are compared by exact string match in isNavigableGroup. Only
     * products in these groups get a visible arrow and clickable account details.
     */
    private val demandGoldGroupName = "Vadesiz ALT"
    private val demandTlGroupName = "Vadesiz TP"
    private val timeDepositTlGroupName = "Vadeli TP"
    private val demandForeignCurrencyGroupName = "Vadesiz Döviz"

    private lateinit var accountBalancesDetailMobileOutputContainer: AccountBalancesDetailMobileOutputContainer

    /**
     * Values copied onto the chart view's heightPx and widthPx before any data is bound.
     */
    private val chartHeightPx = 145f
    private val chartWidthPx = 300f

    private lateinit var prms: AssetsDebtsDetailPageInitializationParameters

    private lateinit var pageTitle: String

    private lateinit var pastDateCurrency: PastDateCurrency

    /**
     * The month currently selected on the chart. It is first set by the onValueSelected call
     * inside createContentView, and onCurrencyChecked reads it, so it must not be touched before
     * then.
     */
    private lateinit var pastDateAssetsDetailMobileOutput: PastDateAssetsDetailMobileOutput

    private lateinit var combinedChartView: CombinedChartView
    private lateinit var accountContainer: LinearLayout
    private lateinit var noDataTextview: TextView
    private lateinit var last1Layout: LinearLayout
    private lateinit var percentegeChangeLast1: TextView
    private lateinit var percentageChangeIconLast1: ImageView
    private lateinit var last3Layout: LinearLayout
    private lateinit var percentegeChangeLast3: TextView
    private lateinit var percentageChangeIconLast3: ImageView
    private lateinit var last6Layout: LinearLayout
    private lateinit var percentegeChangeLast6: TextView
    private lateinit var percentageChangeIconLast6: ImageView
    private lateinit var last12Layout: LinearLayout
    private lateinit var percentegeChangeLast12: TextView
    private lateinit var percentageChangeIconLast12: ImageView
    private lateinit var assetTextView: TextView
    private lateinit var assetPriceTextView: TextView
    private lateinit var currencyEquivalentTextView: TextView
    private lateinit var currencyEquivalentPriceTextView: TextView
    private lateinit var currentCurrencyValueTextview: GBTextView
    private lateinit var assetDebtsListHeader: LinearLayout
    private lateinit var euroCurrencyRadioBtn: RadioButton
    private lateinit var dollarCurrencyRadioBtn: RadioButton
    private lateinit var currencyRadioGroupView: RadioGroup


    /**
     * Reused buffer of chart points, cleared and refilled on every bindData call. It holds only
     * each month's total and name.
     */
    private var monthlyItems = arrayListOf<PastDateAssetsMobileOutput>()

    /**
     * Rates for the selected month, taken from pastDateCurrency at the chart index. They start at
     * zero until a month is selected.
     */
    private var usdCurrency = BigDecimal.ZERO
    private var eurCurrency = BigDecimal.ZERO
    /**
     * These are positions of the radio buttons inside currencyRadioGroupView, not view ids:
     * position 0 is USD and 1 is EUR.
     */
    private val eurCurrencyIndex = 1
    private val usdCurrencyIndex = 0
    private var selectedCurrencyIndex = usdCurrencyIndex

    /**
     * Casts both beans to their concrete types; a bean of another type makes the cast throw. The
     * page title is the product name of the item passed in the parameters.
     */
    override fun setInitialData(initialData: BaseOutputBean, customArgs: BaseOutputBean) {
        accountBalancesDetailMobileOutputContainer = initialData as AccountBalancesDetailMobileOutputContainer
        prms = customArgs as AssetsDebtsDetailPageInitializationParameters
        pastDateCurrency = prms.pastDateCurrency
        pageTitle = prms.item.productName
    }

    /**
     * The order matters here. bindData needs combinedChartView and accountContainer, and the
     * onValueSelected call needs the header views bound below. Both listeners are attached only
     * after the first month is selected, so pastDateAssetsDetailMobileOutput is already set.
     */
    override fun createContentView(): View? {
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_assets_debts_detail, null)

        combinedChartView = AppConnectInternal.findViewById(view,R.id.combinedChartView) as CombinedChartView
        combinedChartView.heightPx = chartHeightPx
        combinedChartView.widthPx = chartWidthPx
        accountContainer = AppConnectInternal.findViewById(view,R.id.accountContainer) as LinearLayout
        noDataTextview = AppConnectInternal.findViewById(view,R.id.no_data_textview) as TextView
        last1Layout = AppConnectInternal.findViewById(view,R.id.last1Layout) as LinearLayout
        percentegeChangeLast1 = AppConnectInternal.findViewById(view,R.id.percentegeChangeLast1) as TextView
        percentageChangeIconLast1 = AppConnectInternal.findViewById(view,R.id.percentageChangeIconLast1) as ImageView
        last3Layout = AppConnectInternal.findViewById(view,R.id.last3Layout) as LinearLayout
        percentegeChangeLast3 = AppConnectInternal.findViewById(view,R.id.percentegeChangeLast3) as TextView
        percentageChangeIconLast3 = AppConnectInternal.findViewById(view,R.id.percentageChangeIconLast3) as ImageView
        last6Layout = AppConnectInternal.findViewById(view,R.id.last6Layout) as LinearLayout
        percentegeChangeLast6 = AppConnectInternal.findViewById(view,R.id.percentegeChangeLast6) as TextView
        percentageChangeIconLast6 = AppConnectInternal.findViewById(view,R.id.percentageChangeIconLast6) as ImageView
        last12Layout = AppConnectInternal.findViewById(view,R.id.last12Layout) as LinearLayout
        percentegeChangeLast12 = AppConnectInternal.findViewById(view,R.id.percentegeChangeLast12) as TextView
        percentageChangeIconLast12 = AppConnectInternal.findViewById(view,R.id.percentageChangeIconLast12) as ImageView
        // The first bind passes the list size as highlight index, one past the last month.
        // Example: with 13 months it passes 13, and the selection below rebinds with index 12.
        bindData(accountBalancesDetailMobileOutputContainer, this.prms.isAssets, accountBalancesDetailMobileOutputContainer.pastDateAssetsDetailMobileOutputList.size)

        assetTextView = AppConnectInternal.findViewById(view,R.id.asset_text) as TextView
        assetPriceTextView = AppConnectInternal.findViewById(view,R.id.asset_price) as TextView
        currencyEquivalentTextView = AppConnectInternal.findViewById(view,R.id.currency_equivalent) as TextView
        currencyEquivalentPriceTextView = AppConnectInternal.findViewById(view,R.id.currency_equivalent_price) as TextView
        currentCurrencyValueTextview = AppConnectInternal.findViewById(view,R.id.current_currency_value_textview) as GBTextView
        assetDebtsListHeader = AppConnectInternal.findViewById(view,R.id.asset_debts_list_header) as LinearLayout
        euroCurrencyRadioBtn = AppConnectInternal.findViewById(view,R.id.euro_currency_radio_btn) as RadioButton
        dollarCurrencyRadioBtn = AppConnectInternal.findViewById(view,R.id.dollar_currency_radio_btn) as RadioButton
        currencyRadioGroupView = AppConnectInternal.findViewById(view,R.id.currencyRadioGroupView) as RadioGroup

        val openPageButton = AppConnectInternal.findViewById(view,R.id.open_page_button) as Button
        // The button is hidden when its name is null or blank, or its URL is null or blank.
        // Trimming with ch <= ' ' strips spaces and control characters alike.
        if (accountBalancesDetailMobileOutputContainer.actionButtonName == null || accountBalancesDetailMobileOutputContainer.actionButtonName.trim { ch -> ch <= ' ' } == "") {
            openPageButton.visibility = View.GONE
        } else {
            if (accountBalancesDetailMobileOutputContainer.actionButtonUrl == null || accountBalancesDetailMobileOutputContainer.actionButtonUrl.trim { ch -> ch <= ' ' } == "") {
                openPageButton.visibility = View.GONE
            }
        }
        // The text and click handler are set in every case, even when the button is hidden.
        openPageButton.setText(accountBalancesDetailMobileOutputContainer.actionButtonName)
        openPageButton.setOnClickListener { openPageAction() }

        assetTextView.text = pageTitle

        // Select last item in combinedChartView
        onValueSelected(Entry((accountBalancesDetailMobileOutputContainer.pastDateAssetsDetailMobileOutputList.size - 1).toFloat(), 0F))
        // The list must not be empty: with zero months this index is -1 and both the entry lookup
        // and the list access fail.
        val selectedIndex = accountBalancesDetailMobileOutputContainer.pastDateAssetsDetailMobileOutputList.size - 1
        val combinedChart = combinedChartView.combinedChart
        val selectedDataSet: ChartDataSet? = combinedChart.ratingStyle
        // When the chart reports no data set from ratingStyle, the stack index falls back to -1.
        // Otherwise it is that data set's position in the chart data.
        val selectedDataSetIndex: Int = if (selectedDataSet == null)
            -1
        else
            (combinedChart.data as CombinedChartData).dataSets.indexOf(selectedDataSet)

        // Marks the last month on the chart, using its index and its total value. The non-null
        // assertion throws if that month's totalValue is null.
        val aa1 = ChartHighlight(
                selectedIndex.toFloat(),
                accountBalancesDetailMobileOutputContainer.pastDateAssetsDetailMobileOutputList[selectedIndex]?.totalValue!!.toFloat(),
                0f, 0f, 0, -1,
                YAxis.AxisDependency.LEFT
        )
        aa1.stackIndex = selectedDataSetIndex
        combinedChart.highlightValue(aa1)
        combinedChartView.onChartValueSelectedListener = this
        currencyRadioGroupView.setOnCheckedChangeListener { _, checkedId -> onCurrencyChecked(checkedId) }

        return view
    }


    /**
     * Fills the currency-equivalent header and the rate line for the selected currency. The guard
     * below decides whether the header is shown at all.
     */
    private fun updateCurrencyEquivalent(usdCurrency: BigDecimal, eurCurrency: BigDecimal, totalValue: BigDecimal) {
        // toInt() truncates, so a rate such as 0.85 counts as zero here. The header is hidden and
        // 0.00 is shown when both rates truncate to zero or the chosen rate is exactly zero.
        if ((usdCurrency.toInt() == 0 && eurCurrency.toInt() == 0) || (if (selectedCurrencyIndex == usdCurrencyIndex) usdCurrency else eurCurrency).signum() == 0) {
            if (selectedCurrencyIndex == usdCurrencyIndex) {
                currencyEquivalentTextView.text = getString(R.string.usd_amount)
                currencyEquivalentPriceTextView.text = AmountFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + resources.getString(R.string.currenct_code_USD)
            } else {
                currencyEquivalentTextView.text = getString(R.string.eur_amount)
                currencyEquivalentPriceTextView.text = AmountFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + resources.getString(R.string.currency_code_EUR)
            }
            assetDebtsListHeader.visibility = View.GONE
            return
        }
        // Below this point the chosen rate is non-zero, so the divisions cannot divide by zero.
        assetDebtsListHeader.visibility = View.VISIBLE

        val currenctCode: String
        var choiceCurrency: BigDecimal = usdCurrency
        if (selectedCurrencyIndex == usdCurrencyIndex) {
            currenctCode = getString(R.string.currenct_code_USD)
            currencyEquivalentTextView.text = getString(R.string.usd_amount)
            // divide with only a rounding mode keeps the scale of totalValue. Example: 1000.00
            // divided by 28.50 gives 35.0877…, which rounds half-even to 35.09.
            val usdAmount = totalValue.divide(usdCurrency, RoundingMode.HALF_EVEN)
            currencyEquivalentPriceTextView.text = AmountFormatter.format(usdAmount, "###,###,###,###,##0.00") + " " + resources.getString(R.string.currenct_code_USD)
        } else {
            currenctCode = getString(R.string.currency_code_EUR)
            currencyEquivalentTextView.text = getString(R.string.eur_amount)
            val eurAmount = totalValue.divide(eurCurrency, RoundingMode.HALF_EVEN)
            currencyEquivalentPriceTextView.text = AmountFormatter.format(eurAmount, "###,###,###,###,##0.00") + " " + resources.getString(R.string.currency_code_EUR)
            choiceCurrency = eurCurrency

        }
        // Builds a line such as one unit of the chosen currency with two decimals, equals the rate
        // with four decimals followed by TL.
        val firstCurrencyText = AmountFormatter.format(BigDecimal.ONE, "###,###,###,###,##0.00") + " " + currenctCode
        val secondCurrencyText = AmountFormatter.format(choiceCurrency, "###,###,###,###,##0.0000") + " TL"
        val formuleText = firstCurrencyText + " = " + secondCurrencyText
        currentCurrencyValueTextview.text = formuleText
    }

    /**
     * Rebuilds both the chart and the account rows from scratch. Assets put the points in the
     * first series slot of buildData and debts in the second. highlightIndex is passed straight to
     * buildData.
     */
    private fun bindData(container: AccountBalancesDetailMobileOutputContainer, isAssets: Boolean, highlightIndex: Int?) {
        // Combined Chart
        monthlyItems.clear()
        for (item in container.pastDateAssetsDetailMobileOutputList) {
            val obj = PastDateAssetsMobileOutput()
            obj.totalValue = item.totalValue
            obj.monthName = item.monthName
            monthlyItems.add(obj)
        }
        val data = CombinedChartData()
        var entries = combinedChartView.createEntries(monthlyItems, combinedChartView.valueColor)
        if (isAssets) {
            data.dataSet = combinedChartView.buildData(entries, null, CombinedChartView.buildLabels(monthlyItems), highlightIndex)
            data.notifyDataChanged()
        } else {
            data.dataSet = combinedChartView.buildData(null, entries, CombinedChartView.buildLabels(monthlyItems), highlightIndex)
            data.notifyDataChanged()
        }

        val combinedChart = combinedChartView.combinedChart
        combinedChart.data = data
        // Axes are styled from the left and right entry lists held by the chart view after
        // buildData. invalidate then redraws the chart with the new data.
        combinedChartView.styleAxes(combinedChartView.leftEntries, combinedChartView.rightEntries)
        combinedChart.setDrawBorders(false)
        combinedChart.isHorizontalScrollBarEnabled = false
        combinedChart.invalidate()

        // Account Container
        accountContainer.removeAllViews()
        for (obj in container.items) {
            var item = LayoutInflater.from(this).inflate(R.layout.item_assets_and_debts_detail_account, null) as LinearLayout
            val line1TextView1 = item.findViewById<View>(R.id.line1TextView1) as TextView
            val line1TextView2 = item.findViewById<View>(R.id.line1TextView2) as TextView
            val line2TextView1 = item.findViewById<View>(R.id.line2TextView1) as TextView
            val line2TextView2 = item.findViewById<View>(R.id.line2TextView2) as TextView
            val line3TextView1 = item.findViewById<View>(R.id.line3TextView1) as TextView
            val line3TextView2 = item.findViewById<View>(R.id.line3TextView2) as TextView
            val line3TextView3 = item.findViewById<View>(R.id.line3TextView3) as TextView
            val clickableArrow = item.findViewById<LinearLayout>(R.id.clickable_arrow)
            // INVISIBLE keeps the arrow's space so rows line up whether or not the group is
            // navigable.
            val arrowVisibility = if (this.isNavigableGroup(prms.item.groupName)) View.VISIBLE else View.INVISIBLE
            clickableArrow.visibility = arrowVisibility
            // Each row text is set only when its field is non-null, so a missing field leaves the
            // layout's default text.
            obj.firstRowLeft?.let{
                line1TextView1.text = it.trim { ch -> ch <= ' ' }
            }
            obj.firstRowRight?.let{
                line1TextView2.text = it.trim { ch -> ch <= ' ' }
            }
            obj.secondRowLeft?.let{
                line2TextView1.text = it.trim { ch -> ch <= ' ' }
            }
            obj.secondRowRight?.let{
                line2TextView2.text = it.trim { ch -> ch <= ' ' }
            }
            // Third-row precedence: thirdRowLeft (untrimmed) with thirdRow beside it, else
            // thirdRowFund on multiple lines, else thirdRow alone.
            if (obj.thirdRowLeft != null) {
                line3TextView1.text = obj.thirdRowLeft
                obj.thirdRow?.let {
                    line3TextView2.text = it.trim { ch -> ch <= ' ' }
                }
            } else if (obj.thirdRowFund != null) {
                line3TextView1.setSingleLine(false)
                line3TextView1.text = obj.thirdRowFund.trim { ch -> ch <= ' ' }
            } else if (obj.thirdRow != null) {
                line3TextView1.text = obj.thirdRow.trim { ch -> ch <= ' ' }
            }

            // When both asset third-row fields are present they override whatever the branch above
            // put in the first third-row text, and the third text view is shown.
            if (obj.assetThirdRowLeft != null && obj.assetThirdRowRight != null) {
                line3TextView1.text = obj.assetThirdRowLeft.trim { ch -> ch <= ' ' }
                line3TextView3.visibility = View.VISIBLE
                line3TextView3.text = obj.assetThirdRowRight.trim { ch -> ch <= ' ' }
            }

            // Every row gets a click handler, but openAccountDetails does nothing for groups
            // outside the navigable set.
            item.setOnClickListener { openAccountDetails(obj) }
            accountContainer.addView(item)
        }
    }

    /**
     * Returns true only for the four group names above. Matching is exact and case-sensitive, and
     * any other name, including an empty one, gives false.
     */
    private fun isNavigableGroup(groupName: String): Boolean {
        when (groupName) {
            demandGoldGroupName -> {
                // Navigate to account details
                return true
            }
            demandTlGroupName -> {
                return true
            }
            timeDepositTlGroupName -> {
                return true
            }
            demandForeignCurrencyGroupName -> {
                return true
            }
            else -> {
                return false
            }
        }


    }

    override fun getPageTitle(): String? {
        return pageTitle
    }

    /**
     * Handles both the initial selection and user taps. A null entry is ignored.
     */
    override fun onValueSelected(e: Entry?) {
        e?.let {
            // The entry's x value is truncated to an int and used as the index into the months
            // list and both rate lists. All three lists must have an element at that index.
            var index: Int = (e.x.toInt())
            var selectedItem = accountBalancesDetailMobileOutputContainer.pastDateAssetsDetailMobileOutputList[index]
            pastDateAssetsDetailMobileOutput = selectedItem
            val selectedIndex = accountBalancesDetailMobileOutputContainer.pastDateAssetsDetailMobileOutputList.last()
            // Compares the selected month with the last month by equality, so only the latest
            // month shows the account list. For the latest month the no-data message appears when
            // there are no accounts; any earlier month shows a prompt instead.
            if (selectedItem == selectedIndex) {
                if (accountBalancesDetailMobileOutputContainer.items.size != 0) {
                    accountContainer.visibility = View.VISIBLE
                    noDataTextview.visibility = View.GONE
                } else {
                    accountContainer.visibility = View.GONE
                    noDataTextview.visibility = View.VISIBLE
                    noDataTextview.text = Html.fromHtml(getString(R.string.no_account_for_selected_month))
                }
            } else {
                accountContainer.visibility = View.GONE
                noDataTextview.visibility = View.VISIBLE
                noDataTextview.text = Html.fromHtml(getString(R.string.click_current_month_for_showing_detail))
            }
            usdCurrency = pastDateCurrency.usdCurrencyList.get(index)
            eurCurrency = pastDateCurrency.eurCurrencyList.get(index)
            val totalvalue = pastDateAssetsDetailMobileOutput.totalValue
            updateCurrencyEquivalent(usdCurrency, eurCurrency, totalvalue)

            assetPriceTextView.text = AmountFormatter.format(pastDateAssetsDetailMobileOutput.totalValue, "###,###,###,###,##0.00") + " " + resources.getString(R.string.currency_code_TL)
            // Trend rows depend on the index: index 0 hides all four rows, index 12 shows all
            // four, and any other index shows only the one-month row.
            if (index == 0) {
                last1Layout.visibility = View.GONE
                last3Layout.visibility = View.GONE
                last6Layout.visibility = View.GONE
                last12Layout.visibility = View.GONE
            } else if (index == 12) {
                last1Layout.visibility = View.VISIBLE
                last3Layout.visibility = View.VISIBLE
                last6Layout.visibility = View.VISIBLE
                last12Layout.visibility = View.VISIBLE
                applyTrend(pastDateAssetsDetailMobileOutput.greaterThanZeroTypeLast1, percentageChangeIconLast1, percentegeChangeLast1)
                applyTrend(pastDateAssetsDetailMobileOutput.greaterThanZeroTypeLast3, percentageChangeIconLast3, percentegeChangeLast3)
                applyTrend(pastDateAssetsDetailMobileOutput.greaterThanZeroTypeLast6, percentageChangeIconLast6, percentegeChangeLast6)
                applyTrend(pastDateAssetsDetailMobileOutput.greaterThanZeroTypeLast12, percentageChangeIconLast12, percentegeChangeLast12)
                percentegeChangeLast1.text = pastDateAssetsDetailMobileOutput.percentageChangeLast1
                percentegeChangeLast3.text = pastDateAssetsDetailMobileOutput.percentageChangeLast3
                percentegeChangeLast6.text = pastDateAssetsDetailMobileOutput.percentageChangeLast6
                percentegeChangeLast12.text = pastDateAssetsDetailMobileOutput.percentageChangeLast12
            } else {
                last1Layout.visibility = View.VISIBLE
                last3Layout.visibility = View.GONE
                last6Layout.visibility = View.GONE
                last12Layout.visibility = View.GONE
                applyTrend(pastDateAssetsDetailMobileOutput.greaterThanZeroTypeLast1, percentageChangeIconLast1, percentegeChangeLast1)
                percentegeChangeLast1.text = pastDateAssetsDetailMobileOutput.percentageChangeLast1
            }
            // Rebinding with the selected index redraws the chart with this month highlighted and
            // rebuilds the account rows.
            bindData(accountBalancesDetailMobileOutputContainer, this.prms.isAssets, index)
        }
    }


    /**
     * Sets the trend icon and text colour from the change type. A rise is green for assets but
     * stays red for debts; a fall is red for assets and green for debts; 0 is grey with a flat
     * line. A null type or any other value leaves the icon and colour unchanged.
     */
    private fun applyTrend(greaterThanZeroType: Int?, percentageIcon: ImageView, percentageText: TextView) {
        var amountColor = R.color.RED
        this.run {
            greaterThanZeroType?.let {
                if (greaterThanZeroType == 1) {
                    if (prms.isAssets == true) {
                        percentageIcon.setBackgroundResource(R.drawable.ic_triangle_up_1x)
                        amountColor = R.color.greenAbsolute
                    } else {
                        percentageIcon.setBackgroundResource(R.drawable.ic_triangle_up_red_1x)

                    }
                    percentageText.setTextColor(ColorResolver.getColor(this.baseContext, amountColor))
                } else if (greaterThanZeroType == 0) {
                    percentageIcon.setBackgroundResource(R.drawable.ic_line_1x)
                    percentageText.setTextColor(ColorResolver.getColor(this.baseContext, R.color.grayAbsolute))
                } else if (greaterThanZeroType == -1) {
                    if (prms.isAssets == true) {
                        percentageIcon.setBackgroundResource(R.drawable.ic_triangle_down_1x)
                    } else {
                        percentageIcon.setBackgroundResource(R.drawable.ic_triangle_down_green_1x)
                        amountColor = R.color.greenAbsolute
                    }
                    percentageText.setTextColor(ColorResolver.getColor(this.baseContext, amountColor))
                }
            }
        }

    }

    /**
     * Joins the localized assets or debts label and the product name with a colon and no space.
     */
    override fun getTabTitle(): String? {
        if (this.prms.isAssets) {
            return "${getString(R.string.tab_name_assets_debts_assets)}:${prms.item.productName}"
        } else {
            return "${getString(R.string.tab_name_assets_debts_debts)}:${prms.item.productName}"
        }
    }

    /**
     * Only navigable groups open the account details page. The same branch and account numbers go
     * into both the page output and the request input.
     */
    private fun openAccountDetails(account: AccountBalancesDetailMobileOutput) {
        if (this.isNavigableGroup(this.prms.item.groupName)) {
            val pageName = "cs//acandpr/accountdetails"
            val output = MyAccountDetailsMobilePageOutput()
            output.branchStr = AmountFormatter.format(account.branchNumber, "##000")
            output.branchNum = account.branchNumber
            output.accountStr = account.accountNumber.toString()
            output.accountNum = account.accountNumber
            val input = AccountDetailMobileInput()
            input.branchNum = account.branchNumber
            input.accountNum = account.accountNumber

            // The navigator receives the activity only through a WeakReference.
            val navigator = PageNavigator(WeakReference(this))
            navigator.navigate(pageName, input, output)
        }
    }

    private fun openPageAction() {
        // The URL is compared case-insensitively with the investment hub route. A match opens the
        // transaction hub configured for investments; any other value is passed to openUrl
        // unchanged.
        if (accountBalancesDetailMobileOutputContainer.actionButtonUrl.equals("cs//investment/hub", ignoreCase = true)) {
            val transHubViewInitParams = TransactionHubViewInitializationParameters()
            transHubViewInitParams.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INVESTMENTS
            transHubViewInitParams.parentHubItemKey = 24
            transHubViewInitParams.customPageTitle = resources.getString(R.string.investments)
            val navigator = PageNavigator(WeakReference(this))
            navigator.navigate("cs//transactionhubview", transHubViewInitParams)
        } else {
            val navigator = PageNavigator(WeakReference(this))
            navigator.openUrl(accountBalancesDetailMobileOutputContainer.actionButtonUrl, null, true)
        }
    }

    /**
     * Maps the checked button's position in the group to a currency. Any position other than 0 or
     * 1 leaves the selection unchanged, but the header is still redrawn.
     */
    private fun onCurrencyChecked(checkedId: Int) {
        val radioButton: View = currencyRadioGroupView.findViewById<View>(checkedId)
        val index = currencyRadioGroupView.indexOfChild(radioButton)
        when (index) {
            0 -> {
                selectedCurrencyIndex = usdCurrencyIndex
            }
            1 -> {
                selectedCurrencyIndex = eurCurrencyIndex
            }
        }

        // Recomputes the equivalent with the rates and total of the last month selected on the
        // chart, without touching the chart.
        updateCurrencyEquivalent(usdCurrency, eurCurrency, pastDateAssetsDetailMobileOutput.totalValue)
    }
}
