/*
 * Handles a pick in the mobile phone list. The field shows the entry's displayName and, unlike the
 * other pickers, the whole ComboOutputData is kept as selectedPhone rather than only its code.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class ECommerceLoanStandbyCreditApplication3Activity$4 implements ComboPickerDialog.ComboItemSelectListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$4(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object itemSelected) {
        this.activity.clearContentFocus();
        if (itemSelected instanceof ComboOutputData) {
            this.activity.phoneView.setDataObject(itemSelected);
            ComboOutputData cdata = (ComboOutputData) itemSelected;
            this.activity.phoneView.setValueText(cdata.displayName);
            // An entry equal to the current selectedPhone is not stored again; submitApplication
            // later reads selectedPhone.displayValue as the phone to send.
            if (!cdata.equals(this.activity.selectedPhone)) {
                ECommerceLoanStandbyCreditApplication3Activity.setSelectedPhone(this.activity, cdata);
            }
        }
    }
}
