/*
 * Copies the item chosen in paymentTypeAdapter onto loadPeriodSelectorView. It is stored as the
 * data object that onSubmit sends as the load period, and its displayName is shown. Any item that
 * is not a ComboOutputData fails the cast.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class TransactionRecurringTopUpUpdateActivity$2 implements ComboPickerDialog.ComboItemSelectListener {
    final TransactionRecurringTopUpUpdateActivity activity;

    TransactionRecurringTopUpUpdateActivity$2(TransactionRecurringTopUpUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        activity.loadPeriodSelectorView.setDataObject(obj);
        activity.loadPeriodSelectorView.setValueText(((ComboOutputData) obj).displayName);
    }
}
