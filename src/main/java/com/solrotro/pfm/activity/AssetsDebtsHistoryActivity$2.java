/*
 * Listens for selections on the product drop-down. It stores the chosen item's value as the
 * selected product and redraws the graph from data already held, without sending a new request.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solrotro.android.dialog.ComboItem;

final class AssetsDebtsHistoryActivity$2 implements AdapterView.OnItemSelectedListener {

    AssetsDebtsHistoryActivity$2(AssetsDebtsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
        activity.selectedProduct = ((ComboItem) activity.productItems.get(position)).getDisplayValue();
        // No reload is needed, because refreshGraph filters by product locally from the held
        // details.
        activity.refreshGraph();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }

    final AssetsDebtsHistoryActivity activity;
}
