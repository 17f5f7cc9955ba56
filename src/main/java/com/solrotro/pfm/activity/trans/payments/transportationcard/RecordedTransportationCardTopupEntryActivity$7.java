/*
 * Receives the day picked in the day dialog that $1 builds, and puts it in topupDaySelector.
 * onSubmit later sends that item's displayValue as the week or the month day.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class RecordedTransportationCardTopupEntryActivity$7 implements ComboPickerDialog.ComboItemSelectListener {

    final RecordedTransportationCardTopupEntryActivity activity;

    RecordedTransportationCardTopupEntryActivity$7(RecordedTransportationCardTopupEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int requestCode, Object obj) {
        ComboOutputData day = (ComboOutputData) obj;
        activity.topupDaySelector.setDataObject(obj);
        activity.topupDaySelector.setValueText(day.displayName);
    }
}
