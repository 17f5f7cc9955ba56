/*
 * Handles a pick in the operation type dialog: the item becomes the selector's data object, which
 * navigateToUpdateConfirm reads as the operation type, and a ComboOutputData also has its display
 * name shown. deleteAction does not see this pick.
 */
package com.solrotro.pfm.activity;

import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboPickerDialog;

final class MonthlyPlanUpdateAssestDebtEntryActivity$8 implements ComboPickerDialog.ComboItemSelectListener {
    final MonthlyPlanUpdateAssestDebtEntryActivity activity;

    MonthlyPlanUpdateAssestDebtEntryActivity$8(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int which, Object object) {
        this.activity.operationTypeSelector.setDataObject(object);
        if (object instanceof ComboOutputData) {
            this.activity.operationTypeSelector.setValueText(((ComboOutputData)object).displayName);
        }

    }
}
