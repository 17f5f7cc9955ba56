/*
 * Handles a pick in the tag dialog: the item becomes the tag selector's data object, which
 * navigateToUpdateConfirm later reads, and a ComboOutputData also has its display name shown.
 */
package com.solrotro.pfm.activity;

import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboPickerDialog;

final class MonthlyPlanUpdateAssestDebtEntryActivity$15 implements ComboPickerDialog.ComboItemSelectListener {
    final MonthlyPlanUpdateAssestDebtEntryActivity activity;

    MonthlyPlanUpdateAssestDebtEntryActivity$15(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int which, Object object) {
        this.activity.tagSelector.setDataObject(object);
        if (object instanceof ComboOutputData) {
            this.activity.tagSelector.setValueText(((ComboOutputData)object).displayName);
        }

    }
}
