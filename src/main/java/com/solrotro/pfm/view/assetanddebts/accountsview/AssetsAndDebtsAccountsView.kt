/*
 * Wraps a vertical RecyclerView whose adapter lists asset and debt entries. Every constructor
 * inflates the layout and attaches the adapter, so updateAssetsAndDebts can be called any time
 * after construction. Each update replaces the adapter's items wholesale, sets the selected index
 * and the past-date currency, then asks for one full redraw.
 */
package com.solrotro.pfm.view.assetanddebts.accountsview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.assetsanddebts.PastDateCurrency

import common.AssetsAndDebtsAccountsAdapter
import common.AssetsAndDebtsType

class AssetsAndDebtsAccountsView : LinearLayout {

    /**
     * Assigned in initViews, which every constructor calls, so it is set before any public method
     * can run.
     */
    private lateinit var assetsAndDebtsRecyclerview: RecyclerView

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
        inflate(context, R.layout.view_assets_and_debts_accounts, this)
        assetsAndDebtsRecyclerview = findViewById(R.id.assets_and_debts_recyclerview)
        // The default LinearLayoutManager orientation is vertical, so entries stack top to bottom.
        assetsAndDebtsRecyclerview.layoutManager = LinearLayoutManager(assetsAndDebtsRecyclerview.context)
        assetsAndDebtsRecyclerview.adapter = AssetsAndDebtsAccountsAdapter(context)
    }

    /**
     * Clears before adding, so the shown list matches assetsAndDebtsTypeList exactly and an empty
     * list empties the view. notifyDataSetChanged comes last, so rows rebind only once items,
     * index and currency are all set.
     */
    fun updateAssetsAndDebts(assetsAndDebtsTypeList: ArrayList<AssetsAndDebtsType>, selectedIndex: Int, pastDateCurrency: PastDateCurrency) {
        (assetsAndDebtsRecyclerview.adapter as AssetsAndDebtsAccountsAdapter).items.clear()
        (assetsAndDebtsRecyclerview.adapter as AssetsAndDebtsAccountsAdapter).items.addAll(assetsAndDebtsTypeList)
        (assetsAndDebtsRecyclerview.adapter as AssetsAndDebtsAccountsAdapter).selectedIndex = selectedIndex
        (assetsAndDebtsRecyclerview.adapter as AssetsAndDebtsAccountsAdapter).pastDateCurrency = pastDateCurrency
        (assetsAndDebtsRecyclerview.adapter as AssetsAndDebtsAccountsAdapter).notifyDataSetChanged()
    }

}
