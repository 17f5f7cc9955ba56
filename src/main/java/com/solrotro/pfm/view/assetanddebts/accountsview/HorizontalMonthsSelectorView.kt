/*
 * Shows a horizontally scrolling strip of month labels backed by a MonthsAdapter created during
 * construction. setMonthListener hands a MonthSelectListener to the adapter. setMonths replaces
 * the labels, marks the highlighted position, redraws and scrolls that month into view.
 */
package com.solrotro.pfm.view.assetanddebts.accountsview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrotro.cepsubesi.R

import common.MonthSelectListener
import common.MonthsAdapter

class HorizontalMonthsSelectorView : LinearLayout {

    private lateinit var horiontal_months_listview: RecyclerView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.view_horizontal_months_selector, this)
        horiontal_months_listview = findViewById(R.id.horiontal_months_listview)
        // HORIZONTAL with reverseLayout false lays months out left to right in list order.
        horiontal_months_listview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        horiontal_months_listview.adapter = MonthsAdapter(context)
    }

    fun setMonthListener(monthSelectListener: MonthSelectListener) {
        (horiontal_months_listview.adapter as MonthsAdapter).monthSelectListener = monthSelectListener
    }

    /**
     * Replaces the adapter's months with monthList and stores position as the selection. For
     * example, 12 labels with position 11 highlight the last label and scroll to it.
     */
    fun setMonths(monthList: ArrayList<String>, position: Int) {
        (horiontal_months_listview.adapter as MonthsAdapter).months.clear()
        (horiontal_months_listview.adapter as MonthsAdapter).months.addAll(monthList)
        (horiontal_months_listview.adapter as MonthsAdapter).selectedPosition = position
        (horiontal_months_listview.adapter as MonthsAdapter).notifyDataSetChanged()
        // Runs after the data reload, so the adapter already holds the item at this position when
        // the strip scrolls to it.
        horiontal_months_listview.scrollToPosition(position)
    }
}
