/*
 * Listener for the fixed top-up amount picker, built only when the entry output has no
 * dummyPayment: it stores the chosen item on the amount selector, from which onSubmit reads
 * displayValue, and shows its displayName.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class TransportationCardSetupStandingOrderEntryActivity$5 implements ComboPickerDialog.ComboItemSelectListener {
    final TransportationCardSetupStandingOrderEntryActivity activity;
    TransportationCardSetupStandingOrderEntryActivity$5(TransportationCardSetupStandingOrderEntryActivity transportationCardSetupStandingOrderEntryActivity) {
        activity = transportationCardSetupStandingOrderEntryActivity;
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        activity.amountSelector.setDataObject(obj);
        activity.amountSelector.setValueText(((ComboOutputData) obj).displayName);
    }
}
