package com.solrotro.pfm.activity.trans.payments.transportationcard;

import com.solrotro.pfm.output.common.ComboOutputData;

import common.ItemPickerDialog;

/**
 * Stores the chosen top-up amount.
 */
final class TransportationCardSetupStandingOrderEntryActivity$5 implements ItemPickerDialog.OnItemSelectedListener {
    final TransportationCardSetupStandingOrderEntryActivity activity;
    TransportationCardSetupStandingOrderEntryActivity$5(TransportationCardSetupStandingOrderEntryActivity transportationCardSetupStandingOrderEntryActivity) {
        activity = transportationCardSetupStandingOrderEntryActivity;
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        // submit reads this object's displayValue as the price item value.
        activity.amountSelector.setDataObject(obj);
        activity.amountSelector.setValueText(((ComboOutputData) obj).displayName);
    }
}
