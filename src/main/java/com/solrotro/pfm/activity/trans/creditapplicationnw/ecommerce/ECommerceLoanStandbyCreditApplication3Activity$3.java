/*
 * Handles a pick in the home ownership list. The field shows the chosen entry's displayName and
 * keeps the entry as its data object, while homeAddressOwnership takes the entry's displayValue
 * code.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class ECommerceLoanStandbyCreditApplication3Activity$3 implements ComboPickerDialog.ComboItemSelectListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$3(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object itemSelected) {
        this.activity.clearContentFocus();
        // Focus is cleared first; any other item type is then ignored.
        if (itemSelected instanceof ComboOutputData) {
            this.activity.homeAddressPropertyView.setDataObject(itemSelected);
            ComboOutputData cdata = (ComboOutputData) itemSelected;
            this.activity.homeAddressPropertyView.setValueText(cdata.displayName);
            if (!cdata.equals(this.activity.homeAddressOwnership)) {
                // submitApplication copies this code into input.homeAddressOwnerShip when it is
                // non-empty.
                this.activity.homeAddressOwnership = cdata.displayValue;
            }
        }
    }
}
