/*
 * Draws monthly asset and debt totals as one chart, with two lines and a single bar per month
 * whose height is the asset value plus the negated debt value, inside a horizontal scroll
 * container. Construction inflates the layout, styles the chart and queues a delayed scroll.
 * Callers set heightPx and widthPx, then call setChartData. That method turns both lists into
 * entries through toEntries, builds the lines and axes with buildLineData, adds the bars from
 * stackedBars, and sizes the chart through setChartSize. zeroThreshold is shared: it is the debt
 * value that is not negated, and it is also the dash gap and phase.
 */
package com.solrotro.pfm.view.assetanddebts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutput
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.min
import o.BarChartDataHolder
import o.ColoredBarDataSet
import o.CombinedChartData
import o.DecimalAxisFormatter
import o.LabelAxisFormatter
import o.LineDataHolder
import o.ScrollToStartRunnable

/**
 * View Asset and Debt Charts of Pfm Account System
 *
 * @see CombinedChart
 */
class CombinedChartView : LinearLayout {

    /**
     * Always 0; toEntries compares debt totals to it, and both line data sets pass it as the dash
     * gap and phase, so the dashes join with no visible gap.
     */
    private var zeroThreshold: Float = 0f

    private val debtSeriesIndex: Int = 1
    /**
     * toEntries treats any seriesIndex equal to this value as assets and every other value as
     * debts, so it must stay different from debtSeriesIndex.
     */
    var assetsSeriesIndex: Int = 0

    /**
     * Forces 13 x-axis labels and sizes the circle colour lists to 14 entries (0..13), so indices
     * above 13 never get a visible circle.
     */
    private val labelCount = 13
    private val dashLength = 500f
    private val lineWidth = 2.5f
    private val axisLineWidth = 1f
    private val labelTextSize = 12f
    private val yAxisLabelTextSize = 11f
    private val barWidth = 20f
    private val extraBottomOffset = 4f
    private val xAxisGranularity = 0.1f
    private val scrollDelayMillis = 500L

    /**
     * Read by setChartData and passed to setChartSize as dp, not pixels; both default to 0, which
     * gives a zero-sized chart unless they are set before setChartData.
     */
    var heightPx: Float = 0.0F
    var widthPx: Float = 0.0F
    lateinit var combinedChart: CombinedChart
    private lateinit var horizontalScrollView: HorizontalScrollView

    constructor(context: Context) : super(context) {
        initChart(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initChart(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initChart(context)
    }

    /**
     * Runs from every constructor, so combinedChart and horizontalScrollView are set before any
     * public method can touch them; the inflated layout must contain the ids hscroll and
     * combinedChart or findViewById fails.
     */
    private fun initChart(context: Context) {
        // 1) Infla il layout proprio del CombinedChart
        inflate(context, R.layout.view_combined_chart, this)

        // 2) Recupera HorizontalScrollView e CombinedChart
        horizontalScrollView = findViewById(R.id.hscroll)
        combinedChart = findViewById(R.id.combinedChart)

        // 3) Configura sfondo e descrizioni base
        combinedChart.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        combinedChart.description.isEnabled = false
        combinedChart.setDrawMarkers(false)
        combinedChart.setDrawValueAboveBar(false)
        combinedChart.setScaleEnabled(false)
        combinedChart.setDrawBarShadow(false)
        combinedChart.setHighlightFullBarEnabled(false)
        combinedChart.setDrawGridBackground(false)
        combinedChart.setGridBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // Bars are drawn first and lines second, so the lines and their highlighted circles stay
        // visible on top of the bars.
        combinedChart.setDrawOrder(
            arrayOf(
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
            )
        )
        // Dragging and scaling are off in the chart itself; horizontal movement comes only from
        // the outer HorizontalScrollView, which works because setChartSize makes the chart twice
        // the given width.
        combinedChart.isDragEnabled = false

        // 4) Abilita scrolling orizzontale fluido
        horizontalScrollView.isSmoothScrollingEnabled = true

        // 5) Legenda
        val legend = combinedChart.legend
        legend.isWordWrapEnabled = true
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        // The legend is disabled, so the alignment and orientation set above only matter if it is
        // enabled again.
        legend.isEnabled = false

        // 6) Scorrimento ritardato
        scheduleScroll(scrollDelayMillis)
        horizontalScrollView.setHorizontalScrollBarEnabled(false)
    }

    /** Scroll all’estremità nella direzione indicata */
    fun scrollTo(direction: Int) {
        // Posting defers fullScroll until the queued layout work has run, so the scroll uses the
        // measured width; direction is passed straight to HorizontalScrollView.fullScroll.
        horizontalScrollView.post { horizontalScrollView.fullScroll(direction) }
    }

    private fun scheduleScroll(delay: Long) {
        // The runnable receives this view and runs on the scroll view's queue after the delay,
        // which is 500 ms when called from initChart.
        horizontalScrollView.postDelayed(ScrollToStartRunnable(this), delay)
    }

    /** Forward the value-selection listener to the inner chart */
    fun setOnChartValueSelectedListener(onChartValueSelectedListener: OnChartValueSelectedListener) {
        combinedChart.setOnChartValueSelectedListener(onChartValueSelectedListener)
    }

    /**
     * Imposta i dati del Combined Chart.
     *
     * @param pfmAssetsList lista degli asset per ogni mese
     * @param pfmDebtsList lista dei debiti per ogni mese
     * @param currentDateIndex indice del mese evidenziato
     */
    fun setChartData(
        pfmAssetsList: List<PastDateAssetsMobileOutput>?,
        pfmDebtsList: List<PastDateAssetsMobileOutput>?,
        currentDateIndex: Int?
    ) {
        // Costruisci CombinedData
        val combinedData = CombinedChartData()
        // Both series are indexed by list position, so the x value i means the same month in both
        // the lines and the bars only when the two lists share the same order.
        val assetsEntries = toEntries(pfmAssetsList, assetsSeriesIndex)
        val debtEntries = toEntries(pfmDebtsList, debtSeriesIndex)

        val lineData = buildLineData(
            assetsEntries,
            debtEntries,
            monthLabels(pfmAssetsList),
            currentDateIndex
        )
        // The line data is set before the bars, and buildLineData also configures the x and y axes
        // as a side effect on the chart.
        combinedData.setData(lineData)
        combinedData.notifyDataChanged()

        // Uses the same entry lists as the lines, so each bar's height is the vertical sum of the
        // asset point and the debt point at that month.
        val barData = stackedBars(assetsEntries, debtEntries)
        combinedData.setData(barData)
        combinedData.notifyDataChanged()
        // Collega i dati al chart
        combinedChart.data = combinedData

        // Uses the fields as dp; with heightPx 300 and widthPx 360 the chart gets a height of 300
        // dp and a width of 720 dp converted to pixels.
        setChartSize(heightPx, widthPx)

        // Mostra senza bordi
        combinedChart.setDrawBorders(false)

        combinedChart.isHorizontalScrollBarEnabled = false
        // Redraw esplicito
        combinedChart.invalidate()
    }

    /**
     * Imposta l’altezza e la larghezza del Chart.
     * @param heightDp  altezza in dp
     * @param widthDp   larghezza in dp (raddoppiata)
     */
    fun setChartSize(heightDp: Float, widthDp: Float) {
        val heightPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, resources.displayMetrics)
        val widthPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, resources.displayMetrics)

        // Truncation happens before doubling: 360 dp at density 2.0 is 720 px, giving 1440 px; a
        // fractional 720.75 px would also give 1440.
        val scrollW = widthPx.toInt() * 2

        combinedChart.layoutParams = LayoutParams(scrollW, heightPx.toInt())
    }

    /** 1) Trasforma i PastDateAssetsMobileOutput in Entry */
    fun toEntries(
        list: List<PastDateAssetsMobileOutput>?,
        seriesIndex: Int
    ): ArrayList<Entry> {
        val entries = ArrayList<Entry>()

        // A null list yields an empty result, and every item keeps its list position as x, so the
        // output size always equals the input size.
        list?.forEachIndexed { i, item ->
            if (seriesIndex == assetsSeriesIndex) {
                // asset come pila positiva
                entries.add(Entry(i.toFloat(), item.totalValue.toFloat()))
            } else {
                // debt come pila negativa
                if (item.totalDebtValue.toFloat() == zeroThreshold) {
                    // A debt equal to zeroThreshold is kept as is and not negated.
                    entries.add(Entry(i.toFloat(), item.totalDebtValue.toFloat()))
                } else {
                    // Any other debt is plotted below the axis: a totalDebtValue of 1200 becomes y
                    // = -1200.
                    entries.add(
                        Entry(
                            i.toFloat(),
                            -item.totalDebtValue.toFloat()
                        )
                    )
                }// debiti come valore negativo
            }
        }

        return entries
    }

    private fun stackedBars(
        assetEntries: ArrayList<Entry>,
        debtEntries: ArrayList<Entry>
    ): BarChartDataHolder {
        // Pairs asset and debt entries by position, so only positions present in both lists make a
        // bar and the bar count is the smaller list size.
        val combinedEntries = ArrayList<BarEntry>()

        // 2) Calcola la pila (asset + debt per lo stesso index)
        assetEntries.forEachIndexed { idx, assetEntry ->
            debtEntries.forEachIndexed { debtIdx, debtEntry ->
                if (idx == debtIdx) {
                    // Example: asset 5000 and debt -1200 give a bar of 3800; asset 1000 and debt
                    // -3000 give -2000.
                    combinedEntries.add(BarEntry(idx.toFloat(), assetEntry.y + debtEntry.y))
                }
            }
        }

        // 3) Crea un unico DataSet con la somma
        val combinedSet = ColoredBarDataSet(combinedEntries, "").apply {
            // 4) Azzera eventuali colori di default, poi aggiungi il tuo
            colors.clear()
            barShadowColor = ContextCompat.getColor(context, R.color.transparent)
            // One colour is added per bar in entry order, so the colour index matches the bar
            // index: zero or positive totals use the asset colour and negative totals the debt
            // colour.
            combinedEntries.forEach { entry ->
                if (entry.y >= 0) {
                    addColor(ContextCompat.getColor(context, R.color.combined_chart_bar_asset))
                } else {
                    addColor(ContextCompat.getColor(context, R.color.combined_chart_bar_debt))
                }
            }
            setDrawValues(false)
            // Qualified with the outer class so the view's constant is assigned, not the data
            // set's own property.
            barWidth = this@CombinedChartView.barWidth
        }

        // 5) Aggiungi il dataset al BarChartDataHolder
        return BarChartDataHolder().apply { add(combinedSet) }
    }

    /**
     * Costruisce le linee per debiti e assets, asse X e Y,
     * circoletti evidenziati e label dell’asse X.
     */
    fun buildLineData(
        assetEntries: ArrayList<Entry>?,
        debtEntries: ArrayList<Entry>?,
        monthLabels: Array<String?>?,
        currentDateIndex: Int?
    ): LineDataHolder {
        // Each line is added only when its entry list is non-empty; the axis setup below runs in
        // every case and needs combinedChart to be initialised.
        val lineDataHolder = LineDataHolder()
        // --- Linea assets tratteggiata ---
        if (!assetEntries.isNullOrEmpty()) {
            val assetsSet = LineDataSet(assetEntries, "").apply {
                // stile base
                setColor(ContextCompat.getColor(context, R.color.greenSecondary))
                lineWidth = this@CombinedChartView.lineWidth
                setDrawCircles(false) // non visibile tutti i punti
                setCircleColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                ) // colore base innocuo
                mode = LineDataSet.Mode.LINEAR
                setDrawValues(false)
                axisDependency = YAxis.AxisDependency.LEFT
                setDrawHighlightIndicators(true)
                setDrawCircleHole(false) // niente foro grande
                setHighlightLineWidth(this@CombinedChartView.axisLineWidth)

                //LINE
                enableDashedLine(dashLength, zeroThreshold, zeroThreshold)
                // Dash length 500 with a zero gap and zero phase, so the highlight line is drawn
                // as solid as the data line.
                enableDashedHighlightLine(dashLength, zeroThreshold, zeroThreshold)
                val defaultColorLine = ContextCompat.getColor(context, R.color.turquoise)
                setHighLightColor(defaultColorLine)

                //CIRCLE
                setDrawFilled(false)

                // assegna colore solo al punto selezionato
                val circleColors = ArrayList<Int>()
                // Only the circle at currentDateIndex gets the line colour; the other 13 are
                // transparent. For example, currentDateIndex 4 shows one green circle at month 4,
                // and a null index shows none.
                for (i in 0..labelCount) {
                    if (currentDateIndex != null && currentDateIndex == i) {
                        circleColors.add(ContextCompat.getColor(context, R.color.greenSecondary))
                    } else {
                        circleColors.add(Color.TRANSPARENT)
                    }
                }
                setCircleColors(circleColors)
                // Circles are turned off earlier and on again here, after the per-point colours
                // are set, so only the selected month is visible.
                circleRadius = 5.0f
                setDrawCircleHole(false) // niente foro grande
                setDrawCircles(true)
            }
            lineDataHolder.add(assetsSet)
        }
        // --- Linea debts tratteggiata ---
        if (!debtEntries.isNullOrEmpty()) {
            // Mirrors the asset line in orange, but unlike it does not call
            // setDrawHighlightIndicators.
            val debtsSet = LineDataSet(debtEntries, "").apply {
                // stile base
                setColor(ContextCompat.getColor(context, R.color.orange))
                lineWidth = this@CombinedChartView.lineWidth
                setDrawCircles(false) // non visibile tutti i punti
                setCircleColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                ) // colore base innocuo
                mode = LineDataSet.Mode.LINEAR
                setDrawValues(false)
                axisDependency = YAxis.AxisDependency.LEFT
                setHighlightLineWidth(this@CombinedChartView.axisLineWidth)

                //LINE
                enableDashedLine(dashLength, zeroThreshold, zeroThreshold)
                enableDashedHighlightLine(dashLength, zeroThreshold, zeroThreshold)
                val defaultColorLine = ContextCompat.getColor(context, R.color.turquoise)
                setHighLightColor(defaultColorLine)

                //CIRCLE
                setDrawFilled(false)

                // assegna colore solo al punto selezionato
                val circleColors = ArrayList<Int>()
                // Same 14-slot colour list as the asset line, so both circles appear at the same
                // month.
                for (i in 0..labelCount) {
                    if (currentDateIndex != null && currentDateIndex == i) {
                        circleColors.add(ContextCompat.getColor(context, R.color.orange))
                    } else {
                        circleColors.add(Color.TRANSPARENT)
                    }
                }
                setCircleColors(circleColors)
                circleRadius = 5.0f
                setDrawCircleHole(false) // niente foro grande
                setDrawCircles(true)
            }
            lineDataHolder.add(debtsSet)
        }

        // 1) Leggermente più spazio sotto per le tacche
        combinedChart.setExtraBottomOffset(extraBottomOffset)

        // 2) Configura l'asse X
        combinedChart.xAxis.apply {
            // Labels sit under the chart; the grid and axis lines are hidden, so axisLineWidth and
            // axisLineColor have no visible effect while the line is off.
            position = XAxis.XAxisPosition.BOTTOM
            axisLineWidth = this@CombinedChartView.axisLineWidth
            // The second argument forces exactly 13 labels, even when there are fewer months.
            setLabelCount(
                this@CombinedChartView.labelCount,
                true
            )    // tutte le etichette, anche se sovrapposte
            setDrawGridLines(false)
            setDrawAxisLine(false)
            axisLineColor =
                ContextCompat.getColor(context, R.color.divider_grey)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.combined_chart_bar_text
                )
            )
            textSize = this@CombinedChartView.labelTextSize
            // Label text comes from monthLabels; a null array becomes an empty one, so the
            // formatter always receives an array.
            valueFormatter = LabelAxisFormatter().apply {
                labels = monthLabels ?: emptyArray()
                setCount(labels.size)
            }
            granularity = this@CombinedChartView.xAxisGranularity
        }

        // 3) Assi Y: nessuna riga orizzontale
        combinedChart.getAxis(YAxis.AxisDependency.LEFT).apply {
            // The left and right axes get the same styling; both lines are bound to the left axis.
            setDrawGridLines(false)  // nessuna riga orizzontale
            axisLineColor = ContextCompat.getColor(context, R.color.divider_grey)
            textSize = this@CombinedChartView.yAxisLabelTextSize
            valueFormatter =
                DecimalAxisFormatter(this.mDecimals)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.combined_chart_bar_text
                )
            )
        }
        combinedChart.getAxis(YAxis.AxisDependency.RIGHT).apply {
            setDrawGridLines(false)  // nessuna riga orizzontale
            axisLineColor = ContextCompat.getColor(context, R.color.divider_grey)
            textSize = this@CombinedChartView.yAxisLabelTextSize
            valueFormatter =
                DecimalAxisFormatter(this.mDecimals)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.combined_chart_bar_text
                )
            )
        }
        // --- Ritorna le linee ---
        return lineDataHolder
    }

    companion object {
        /**
         * Null input returns null; otherwise the array has one slot per item, and a null monthName
         * leaves its slot null.
         */
        fun monthLabels(list: List<PastDateAssetsMobileOutput>?): Array<String?>? {
            val labels: Array<String?>? =
                list?.let { arrayOfNulls(it.size) }
            list?.forEachIndexed { i, item ->
                val month = item.monthName?.split("\r\n")?.get(0)
                // Only the first line before "\r\n" is used; position 12 keeps the full text and
                // every other position is cut to at most 3 characters, so "March\r\nxyz" becomes
                // "Mar", or "March" at index 12.
                labels?.set(i, if (i == 12) month else month?.substring(0, min(month!!.length, 3)))
            }
            return labels
        }
    }
}
