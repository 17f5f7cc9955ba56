/*
 * After the date picker validates its value, clears focus from the focus-only components under
 * contentLayout and always returns true.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

final class BillHistoryListEntryActivity$2 implements ViewWithErrorView.AfterValidateListener {
    final BillHistoryListEntryActivity this$0;

    BillHistoryListEntryActivity$2(final BillHistoryListEntryActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final boolean onAfterValidate() {
        BaseTransactionActivity.clearFocusOnlyComponents(this.this$0.findViewById(R.id.contentLayout));
        return true;
    }
}
