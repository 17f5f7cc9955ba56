/*
 * Confirms the selection and closes the screen with result code -1 (Activity.RESULT_OK), carrying
 * the state bundle. Only when selectionChanged is set are the tab position, a copy of the
 * selection and the indexes saved and published to ExtraStore.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.core.ExtraStore;

final class AccountCardSelectionActivity$2 implements View.OnClickListener {
    final AccountCardSelectionActivity this$0;

    AccountCardSelectionActivity$2(final AccountCardSelectionActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(final View view) {
        // The bundle is built before the saves below, so it reflects the state as it was when the
        // button was pressed.
        final Bundle buildStateBundle = this.this$0.buildStateBundle();
        if (this.this$0.selectionChanged) {
            this.this$0.saveTabPosition(this.this$0.getSelectedTabPosition2());
            // spareItems is a separate ArrayList copy, so later changes to selectedItems do not
            // change what was published.
            this.this$0.spareItems = (ArrayList)this.this$0.selectedItems.clone();
            this.this$0.saveSelectedIndexes(new ArrayList<>(this.this$0.selectedIndexes));
            ExtraStore.put("SELECTED_ACCOUNT_OR_CARD_INDEXES", new ArrayList(this.this$0.selectedIndexList));
            ExtraStore.put("SELECTED_ACCOUNT_OR_CARD_ITEMS", this.this$0.spareItems.clone());
            ExtraStore.put("ACCOUNT_CARD_CONTAINER", this.this$0.createContainer());
        }
        Intent intent = new Intent();
        intent.putExtras(buildStateBundle);
        this.this$0.setResult(-1, intent);
        this.this$0.finish();
    }
}
