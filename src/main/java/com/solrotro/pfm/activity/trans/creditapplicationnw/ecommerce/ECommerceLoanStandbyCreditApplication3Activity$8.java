/*
 * Handles a pick in the work ownership list. The field shows the entry's displayName and keeps the
 * entry as its data object, while workAddressOwnership takes the entry's displayValue code.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class ECommerceLoanStandbyCreditApplication3Activity$8 implements ComboPickerDialog.ComboItemSelectListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$8(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object itemSelected) {
        this.activity.clearContentFocus();
        if (itemSelected instanceof ComboOutputData) {
            this.activity.workAddressPropertyView.setDataObject(itemSelected);
            ComboOutputData cdata = (ComboOutputData) itemSelected;
            this.activity.workAddressPropertyView.setValueText(cdata.displayName);
            if (!cdata.equals(this.activity.workAddressOwnership)) {
                // submitApplication sends this code as input.workAddressOwnerShip when it is
                // non-empty.
                this.activity.workAddressOwnership = cdata.displayValue;
            }
        }
    }
}
