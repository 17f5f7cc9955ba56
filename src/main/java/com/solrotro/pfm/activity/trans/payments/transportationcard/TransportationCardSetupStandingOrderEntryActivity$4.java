/*
 * Listener for the day picker, created anew each time the period type changes: it stores the
 * chosen ComboOutputData on the day selector, where onSubmit reads its displayValue, and shows its
 * displayName as the selector text.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class TransportationCardSetupStandingOrderEntryActivity$4 implements ComboPickerDialog.ComboItemSelectListener {
    final TransportationCardSetupStandingOrderEntryActivity activity;
    TransportationCardSetupStandingOrderEntryActivity$4(TransportationCardSetupStandingOrderEntryActivity transportationCardSetupStandingOrderEntryActivity) {
        activity = transportationCardSetupStandingOrderEntryActivity;
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        obj = (ComboOutputData) obj;
        activity.topupDaySelector.setDataObject(obj);
        activity.topupDaySelector.setValueText(((ComboOutputData) obj).displayName);
    }
}
