/*
 * Handles a pick in the currency dialog: the item becomes the currency selector's data object.
 * When it is a ComboOutputData, its name is shown and the selector's value is passed to the amount
 * view as its currency.
 */
package com.solrotro.pfm.activity;

import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboPickerDialog;

final class MonthlyPlanUpdateAssestDebtEntryActivity$10 implements ComboPickerDialog.ComboItemSelectListener {
    final MonthlyPlanUpdateAssestDebtEntryActivity activity;

    MonthlyPlanUpdateAssestDebtEntryActivity$10(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int which, Object object) {
        this.activity.currencySelector.setDataObject(object);
        if (object instanceof ComboOutputData) {
            this.activity.currencySelector.setValueText(((ComboOutputData)object).displayName);
            MonthlyPlanUpdateAssestDebtEntryActivity.getAmountView(this.activity).setCurrency(this.activity.currencySelector.getValue());
        }

    }
}
