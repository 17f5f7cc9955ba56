/*
 * Reloads transactions each time the user picks a term in the activity's term dropdown.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.widget.AdapterView;

final class DebitCardActivitiesActivity$2 implements AdapterView.OnItemSelectedListener {
    final DebitCardActivitiesActivity activity;

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    DebitCardActivitiesActivity$2(DebitCardActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Sends the selected item's display value, which setupTransactionList filled from the
        // term's itemValue, together with the activity's selected card.
        DebitCardActivitiesActivity.loadTransactions(this.activity, this.activity.selectedCard, this.activity.termDropDown.getSelectedItem().getDisplayValue());
    }
}
