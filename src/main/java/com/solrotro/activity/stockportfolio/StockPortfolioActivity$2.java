/*
 * Reacts to a new choice in the account drop-down. It asks selectAccount to reload the data for
 * that position, then redraws the summary header and swaps the list adapter's items for the
 * currently filtered stocks. StockPortfolioActivity$3 redraws the header, chart and list again
 * when the reload succeeds.
 */
package com.solrotro.activity.stockportfolio;

import android.view.View;
import android.widget.AdapterView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

final class StockPortfolioActivity$2 implements AdapterView.OnItemSelectedListener {
    final StockPortfolioActivity activity;

    StockPortfolioActivity$2(final StockPortfolioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        StockPortfolioActivity.selectAccount(this.activity, position);
        this.activity.updateSummaryHeader();
        ((BaseRecyclerViewAdapter)StockPortfolioActivity.getRecyclerView(this.activity).getAdapter()).items = (ArrayList)this.activity.buildFilteredStockList();
        StockPortfolioActivity.getRecyclerView(this.activity).getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
