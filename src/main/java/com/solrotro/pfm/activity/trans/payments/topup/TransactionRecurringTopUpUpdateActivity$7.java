/*
 * Copies the item chosen in paymentType2Adapter onto loadDaySelectorView. It becomes the data
 * object that onSubmit sends as the load day, and its displayName is shown. Items must be
 * ComboOutputData for the cast.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class TransactionRecurringTopUpUpdateActivity$7 implements ComboPickerDialog.ComboItemSelectListener {
    final TransactionRecurringTopUpUpdateActivity activity;

    TransactionRecurringTopUpUpdateActivity$7(TransactionRecurringTopUpUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        activity.loadDaySelectorView.setDataObject(obj);
        activity.loadDaySelectorView.setValueText(((ComboOutputData) obj).displayName);
    }
}
