/*
 * Handles a pick in the operation subject list and shows the entry's displayName. activitySubject
 * is private to the activity, so this class reads and writes the code through the static
 * getActivitySubject and setActivitySubject accessors.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class ECommerceLoanStandbyCreditApplication3Activity$7 implements ComboPickerDialog.ComboItemSelectListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$7(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object itemSelected) {
        this.activity.clearContentFocus();
        if (itemSelected instanceof ComboOutputData) {
            this.activity.operationSubjectView.setDataObject(itemSelected);
            ComboOutputData cdata = (ComboOutputData) itemSelected;
            this.activity.operationSubjectView.setValueText(cdata.displayName);
            if (!cdata.equals(ECommerceLoanStandbyCreditApplication3Activity.getActivitySubject(this.activity))) {
                // The setter's return value is unused here; the call only stores the displayValue
                // code that submitApplication sends as input.activitySubject.
                ECommerceLoanStandbyCreditApplication3Activity.setActivitySubject(this.activity, cdata.displayValue);
            }
        }
    }
}
