/*
 * Toggles select-all on the account and card list. When the adapter holds more items than are
 * selected, every item and each index 0..n-1 becomes selected; otherwise the selection is emptied.
 * For example, 5 items with 3 selected selects all 5, while 5 items with 5 selected clears them.
 * The icon and the list are refreshed afterwards.
 */
package com.solrotro.pfm.activity.trans;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrotro.cepsubesi.R;

import java.util.ArrayList;

final class AccountCardSelectionActivity$1 implements View.OnClickListener {
    final AccountCardSelectionActivity this$0;

    AccountCardSelectionActivity$1(final AccountCardSelectionActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(final View view) {
        boolean selectAll;
        if (((AccountCardSelectionActivity.AccountCardAdapter) this.this$0.recyclerView.getAdapter()).items8.size() > this.this$0.selectedItems.size()) {
            selectAll = true;
        }
        else {
            selectAll = false;
        }
        // selectedItems restarts from an empty list in both branches, and updateSelectedIndexes is
        // handed an empty list before any index is added.
        this.this$0.selectedItems = new ArrayList<>();
        this.this$0.updateSelectedIndexes(new ArrayList<Integer>());
        if (selectAll) {
            this.this$0.selectedItems.addAll(((AccountCardSelectionActivity.AccountCardAdapter) this.this$0.recyclerView.getAdapter()).items8);
            for (int i = 0; i < ((AccountCardSelectionActivity.AccountCardAdapter) this.this$0.recyclerView.getAdapter()).items8.size(); ++i) {
                this.this$0.selectedIndexes.add(i);
            }
        }
        this.this$0.updateSelectAllIcon(selectAll);
        ((AccountCardSelectionActivity.AccountCardAdapter) ((RecyclerView) this.this$0.contentView18.findViewById(R.id.recyclerView)).getAdapter()).notifyDataSetChanged();
    }
}
