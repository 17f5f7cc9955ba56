/*
 * Handles a pick in the social-security list. The chosen ComboOutputData becomes the field's data
 * object and its displayName becomes the shown text, while its displayValue code is kept in the
 * activity for submitApplication.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class ECommerceLoanStandbyCreditApplication3Activity$10 implements ComboPickerDialog.ComboItemSelectListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$10(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object itemSelected) {
        activity.clearContentFocus();
        // Focus is cleared first; a selection that is not a ComboOutputData changes nothing else.
        if (itemSelected instanceof ComboOutputData) {
            activity.socialSecurityView.setDataObject(itemSelected);
            ComboOutputData cdata = (ComboOutputData) itemSelected;
            activity.socialSecurityView.setValueText(cdata.displayName);
            if (!cdata.equals(ECommerceLoanStandbyCreditApplication3Activity.getSocialSecurity(activity))) {
                // submitApplication sends this code as input.socialSecurity when it is non-empty.
                activity.socialSecurity = cdata.displayValue;
            }
        }
    }
}
