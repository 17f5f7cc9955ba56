/*
 * Renders one ring chart with caption texts, and keeps the animators for its slices. init inflates
 * the layout, and setupGraphView must run before the view is shown. It makes this view the chart's
 * animation host, adds one segment per item, rebuilds the chart, and then fills and colors the
 * texts. The animators map is reset on each setup and handed out by onAdditionalInfoClicked.
 * onFirmActivitiesClicked plays its entries in one AnimatorSet.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.piechart

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.summary.financialhealth.data.model.CircularGraphDataOutput
import com.solrotro.pfm.utils.login.InternetBankingTokenizationCountDownTimerGraph

import java.math.BigDecimal
import java.math.RoundingMode

import app.core.AnimatorHolder
import o.AppTheme

class PieChartView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), AnimatorHolder {
    private var animators: HashMap<String, Animator>? = null
    private val animatorSet = AnimatorSet()
    private var circularPieChart: InternetBankingTokenizationCountDownTimerGraph? = null
    private lateinit var circleGraphContainer: FrameLayout
    private lateinit var graphInfoText: AppCompatTextView
    private lateinit var currencyText: GBTextView
    private lateinit var graphDetailText: GBTextView

    init {
        val view = inflate(context, R.layout.spending_earning_circle_graph, this)
        with(view) {
            circularPieChart = findViewById<View>(R.id.circularPieChart) as InternetBankingTokenizationCountDownTimerGraph?
            circleGraphContainer = findViewById<View>(R.id.circleGraphContainer) as FrameLayout
            graphInfoText = findViewById(R.id.graphInfoText)
            currencyText = findViewById(R.id.currencyText)
            graphDetailText = findViewById(R.id.graphDetailText)
        }
    }

    /**
     * Both values are converted from dp to pixels. For example, 200 at density 2 gives a 400 by
     * 400 px container, centered.
     */
    fun setCircleGraphLayout(heightPx: Float, widthPx: Float) {
        val h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightPx, resources.displayMetrics)
        val w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthPx, resources.displayMetrics)
        val circleGraphLayoutParams = LayoutParams(w.toInt(), h.toInt())
        circleGraphLayoutParams.gravity = Gravity.CENTER
        circleGraphContainer.layoutParams = circleGraphLayoutParams
    }

    fun setupGraphView(context: Context, graphData: CircularGraphDataOutput) {
        // A new map on each setup, so animators from earlier data don't carry over.
        animators = HashMap()
        circularPieChart?.animationHost = this
        // Items are added from last to first, each at -90 with the angle still left. For example,
        // with percentages 25 and 75, the last item gets 360 and its 75 removes 270, so the first
        // item gets 90.
        var startAngle = 360f
        var i = graphData.graphDataItem.size - 1
        while (i >= 0) {
            val item = graphData.graphDataItem[i]
            circularPieChart?.addSegment(-90f, startAngle, Color.parseColor(item.bgColor), 17f, item.animationKey, 500)
            var tmpPercentage = BigDecimal.ZERO
            item.percentage?.let {
                // A null or non-positive percentage removes nothing, so the next segment gets the
                // same angle. Dividing by 100 always terminates, and the result is rounded half up
                // to two decimals.
                if (it > BigDecimal.ZERO)
                    tmpPercentage = it.divide(BigDecimal(100)).multiply(BigDecimal(360)).setScale(2, RoundingMode.HALF_UP)
            }
            startAngle -= tmpPercentage.toFloat()
            i--
        }
        circularPieChart?.rebuild()
        graphInfoText.text = graphData.inputText
        // Only the theme name "dark" picks secondary white. Any other name uses the dialog
        // description color.
        when (AppTheme.getThemeName()) {
            "dark" -> {
                graphInfoText.setTextColor(ContextCompat.getColor(context, R.color.whiteAbsoluteSecondary)); currencyText.setTextColor(ContextCompat.getColor(context, R.color.whiteAbsoluteSecondary))
            }
            else -> {
                graphInfoText.setTextColor(ContextCompat.getColor(context, R.color.dynamic_dialog_desc_color)); currencyText.setTextColor(ContextCompat.getColor(context, R.color.dynamic_dialog_desc_color))
            }
        }
        currencyText.text = graphData.smallFontText
        graphDetailText.text = graphData.inputDetailText
        // textSize reads pixels but sets sp, so the value is divided by scaledDensity. For
        // example, 28 px at scaledDensity 2 gives 7 sp, which is 14 px, half the size.
        currencyText.textSize = (graphInfoText.textSize * 0.5f) / context.resources.displayMetrics.scaledDensity
    }

    override fun onAdditionalInfoClicked(): HashMap<String, Animator>? = animators

    override fun onFirmActivitiesClicked() {
        animators?.run {
            if (size > 0) {
                animatorSet.apply {
                    // The slices' animators stand under their keys (at most five slices).
                    play(this@run[InternetBankingTokenizationCountDownTimerGraph.ICON_SECOND])
                    play(this@run[InternetBankingTokenizationCountDownTimerGraph.ICON_FIRST])
                    play(this@run[InternetBankingTokenizationCountDownTimerGraph.ICON_THIRD])
                    play(this@run[InternetBankingTokenizationCountDownTimerGraph.ICON_FOURTH])
                    play(this@run[InternetBankingTokenizationCountDownTimerGraph.ICON_FIFTH])
                }
                // The set starts 10 ms after start() and applies an accelerating curve to the
                // animators it plays.
                animatorSet.run {
                    startDelay = 10
                    interpolator = AccelerateInterpolator()
                    start()
                }
            }
        }
    }
}
