/*
 * Receives the item picked in the top-up amount dialog and shows it in topupAmountSelector.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class RecordedTransportationCardTopupEntryActivity$2 implements ComboPickerDialog.ComboItemSelectListener {

    final RecordedTransportationCardTopupEntryActivity activity;

    RecordedTransportationCardTopupEntryActivity$2(RecordedTransportationCardTopupEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int requestCode, Object obj) {
        // Storing the object, not just its text, lets getSelectedAmount and onSubmit read the
        // chosen amount back.
        activity.topupAmountSelector.setDataObject(obj);
        activity.topupAmountSelector.setValueText(((ComboOutputData) obj).displayName);
    }
}
