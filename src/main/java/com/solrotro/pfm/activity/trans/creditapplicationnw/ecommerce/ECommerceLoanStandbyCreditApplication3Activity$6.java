/*
 * Handles a pick in the education list. The field shows the entry's displayName and keeps the
 * entry as its data object, while educationStatus takes its displayValue code.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class ECommerceLoanStandbyCreditApplication3Activity$6 implements ComboPickerDialog.ComboItemSelectListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$6(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object itemSelected) {
        this.activity.clearContentFocus();
        if (itemSelected instanceof ComboOutputData) {
            this.activity.educationView.setDataObject(itemSelected);
            ComboOutputData cdata = (ComboOutputData) itemSelected;
            this.activity.educationView.setValueText(cdata.displayName);
            if (!cdata.equals(this.activity.educationStatus)) {
                // submitApplication sends educationStatus as input.educationStatus when it is
                // non-empty.
                this.activity.educationStatus = cdata.displayValue;
            }
        }
    }
}
