/*
 * Handles a pick in the workplace title list and shows the entry's displayName. jobTitle is
 * package-private, so it is read through getJobTitle but written directly with the entry's
 * displayValue code.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class ECommerceLoanStandbyCreditApplication3Activity$9 implements ComboPickerDialog.ComboItemSelectListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$9(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object itemSelected) {
        this.activity.clearContentFocus();
        if (itemSelected instanceof ComboOutputData) {
            this.activity.workplaceTitleView.setDataObject(itemSelected);
            ComboOutputData cdata = (ComboOutputData) itemSelected;
            this.activity.workplaceTitleView.setValueText(cdata.displayName);
            if (!cdata.equals(ECommerceLoanStandbyCreditApplication3Activity.getJobTitle(this.activity))) {
                // submitApplication sends jobTitle as input.title when it is non-empty.
                this.activity.jobTitle = cdata.displayValue;
            }
        }
    }
}
