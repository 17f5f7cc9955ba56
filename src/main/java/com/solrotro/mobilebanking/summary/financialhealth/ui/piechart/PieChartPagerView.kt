/*
 * Shows a swipeable set of pie charts, with one page per CircularGraphDataOutput entry. The first
 * setGraphData call creates and attaches the adapter, and later calls replace its list and call
 * refresh(). Each page is a fresh PieChartView built in instantiateItem and returned as the page's
 * key object.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.piechart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

import com.solrotro.android.application.GBApplication
import com.solrotro.android.widget.piechart.PieChartPagerWithPosition
import com.solrotro.mobilebanking.summary.financialhealth.data.model.CircularGraphDataOutput

class PieChartPagerView(context: Context, attrs: AttributeSet) : PieChartPagerWithPosition(context, attrs) {
    private var adapter: PieChartPagerAdapter? = null

    class PieChartPagerAdapter(
            var data: List<CircularGraphDataOutput>,
            private val isAsset: Boolean
    ) : PagerAdapter() {
        private val circleWidth = 200f
        private val circleHeight = 200f
        private lateinit var graphView: PieChartView

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            graphView = PieChartView(GBApplication.getInstance().applicationContext, null)
            graphView.setupGraphView(GBApplication.getInstance().applicationContext, data[position])
            // Asset charts drop the container padding and get a 200 by 200 dp circle. Other charts
            // keep the layout's size.
            if (isAsset) {
                container.setPadding(0, 0, 0, 0)
                graphView.setCircleGraphLayout(circleWidth, circleHeight)
            }
            container.addView(graphView)
            return graphView
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun destroyItem(collection: ViewGroup, position: Int, `object`: Any) {
            collection.removeView(`object` as View)
        }

        /**
         * instantiateItem returns the page view itself, so identity matches it and destroyItem can
         * cast it to View.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getItemPosition(`object`: Any): Int {
            // Reporting every page as gone makes the pager rebuild all pages from the current list
            // when the data changes.
            return POSITION_NONE
        }
    }

    fun setGraphData(graphData: List<CircularGraphDataOutput>, isAsset: Boolean) {
        if (adapter == null) {
            adapter = PieChartPagerAdapter(graphData, isAsset)
            setAdapter(adapter)
        } else {
            // Later calls reuse the adapter and replace only its list.
            adapter!!.data = graphData
            refresh()
        }
    }
}
