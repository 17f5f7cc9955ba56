/*
 * Copies the top-up amount chosen in the picker dialog onto loadAmountSelectorView. The item
 * becomes the selector's data object, which onSubmit later reads, and its displayName becomes the
 * shown text. Items must be ComboOutputData or the cast fails.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class TransactionRecurringTopUpUpdateActivity$1 implements ComboPickerDialog.ComboItemSelectListener {
    final TransactionRecurringTopUpUpdateActivity activity;

    TransactionRecurringTopUpUpdateActivity$1(TransactionRecurringTopUpUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        activity.loadAmountSelectorView.setDataObject(obj);
        activity.loadAmountSelectorView.setValueText(((ComboOutputData) obj).displayName);
    }
}
