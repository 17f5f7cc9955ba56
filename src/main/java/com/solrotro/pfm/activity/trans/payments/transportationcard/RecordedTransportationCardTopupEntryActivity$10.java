/*
 * Receives the item picked in the standing-order amount dialog and shows it in
 * standingOrderAmountSelector, keeping the item itself for onSubmit.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class RecordedTransportationCardTopupEntryActivity$10 implements ComboPickerDialog.ComboItemSelectListener {

    final RecordedTransportationCardTopupEntryActivity activity;

    RecordedTransportationCardTopupEntryActivity$10(RecordedTransportationCardTopupEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int requestCode, Object obj) {
        // The data object is what onSubmit reads back, and the value text is what the user sees.
        activity.standingOrderAmountSelector.setDataObject(obj);
        activity.standingOrderAmountSelector.setValueText(((ComboOutputData) obj).displayName);
    }
}
