/*
 * Toggles every installment row between all selected and none when the select-all row is tapped.
 * It reads the adapter's items and the activity's selectedDebts and selectedIndexes, replaces both
 * lists, and then rebinds every row so the icons follow the new state.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.ArrayList;

final class CustomTaxMultipleSelectionActivity$2 implements View.OnClickListener {
    final CustomTaxMultipleSelectionActivity activity;

    /**
     * The list whose adapter supplies the item count and the items to select; createContentView
     * passes the activity's own recycler view.
     */
    final RecyclerView recyclerView;

    CustomTaxMultipleSelectionActivity$2(CustomTaxMultipleSelectionActivity activity, RecyclerView recyclerView) {
        super();
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(final View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        boolean select;
        int itemCountInList = ((CustomTaxMultipleSelectionActivity.InstallmentAdapter) this.recyclerView.getAdapter()).items.size();
        int selectedDebtsCount = this.activity.selectedDebts.size();

        // Comparing item count with selected debt count picks the direction: 4 rows with 2 debts
        // selected gives select = true, and 4 with 4 gives false.
        if (itemCountInList > selectedDebtsCount) {
            select = true;
        } else {
            select = false;
        }
        // Both lists are replaced with fresh ones rather than cleared, so a list the activity
        // received in applySavedData is no longer shared after this tap.
        this.activity.selectedDebts = new ArrayList();
        CustomTaxMultipleSelectionActivity.setSelectedIndexes(this.activity, new ArrayList());
        if (select) {
            this.activity.selectedDebts.addAll(((CustomTaxMultipleSelectionActivity.InstallmentAdapter) this.recyclerView.getAdapter()).items);
            for (int index = 0; index < ((CustomTaxMultipleSelectionActivity.InstallmentAdapter) this.recyclerView.getAdapter()).items.size(); index++) {
                this.activity.selectedIndexes.add(index);
            }
        } else {
            // Deselecting keeps positions from deselectedIndexes in selectedIndexes, with no
            // matching debts.
            if (CustomTaxMultipleSelectionActivity.getDeselectedIndexes(this.activity) != null && CustomTaxMultipleSelectionActivity.getDeselectedIndexes(this.activity).size() > 0) {
                this.activity.selectedIndexes
                        .addAll(CustomTaxMultipleSelectionActivity.getDeselectedIndexes(this.activity));
            }
            this.activity.selectedDebts.clear();
        }
        CustomTaxMultipleSelectionActivity.setAllSelectedIcon(this.activity, select);
        ((CustomTaxMultipleSelectionActivity.InstallmentAdapter) this.recyclerView.getAdapter()).notifyDataSetChanged();
    }
}
