/*
 * Shows the firm the user picks in the top-up update screen and records its value for submission.
 * The picked item always becomes the selector view's data object, but the label and firmValue
 * change only when the item is a ComboOutputData.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class FirmSelectionListener implements ComboPickerDialog.ComboItemSelectListener {
    final TransactionRecordedTopUpUpdateActivity activity;

    FirmSelectionListener(TransactionRecordedTopUpUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index, Object item) {
        TransactionRecordedTopUpUpdateActivity.getFirmSelectorView(this.activity).setDataObject(item);
        if (item instanceof ComboOutputData) {
            TransactionRecordedTopUpUpdateActivity.getFirmSelectorView(this.activity).setValueText(((ComboOutputData) item).displayName);
            // firmValue is the value onSubmit sends as the firm, so this is what changes the
            // submitted firm, not the text shown.
            this.activity.firmValue = ((ComboOutputData) item).displayValue;
        }
    }
}
