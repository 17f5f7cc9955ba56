/*
 * Listens for selections on the period drop-down. It stores the chosen item's value as the
 * activity's selected period, then asks the activity to reload history for that option index, and
 * that request redraws the graph when it succeeds.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solrotro.android.dialog.ComboItem;

final class AssetsDebtsHistoryActivity$1 implements AdapterView.OnItemSelectedListener {

    AssetsDebtsHistoryActivity$1(AssetsDebtsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
        activity.selectedPeriod = ((ComboItem) activity.periodItems.get(position)).displayValue;
        AssetsDebtsHistoryActivity.loadHistoryForPeriod(activity, position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }

    final AssetsDebtsHistoryActivity activity;
}
