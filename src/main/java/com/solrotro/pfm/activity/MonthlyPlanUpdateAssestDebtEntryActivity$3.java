/*
 * Handles a pick in the recurrence option dialog: the item is stored on the selector and, for a
 * ComboOutputData, its name is shown and the date controls switch by its index. Index 0 shows the
 * single start date picker and hides the range picker. Any other index shows the range picker: 1
 * or 2 reload it with a YearsBeforeValidator built with 1, 3 or 4 reload it with one built with 5,
 * and higher indexes keep the current validators. The activity's radio listener applies the same
 * index rules.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboPickerDialog;
import app.core.YearsBeforeValidator;

final class MonthlyPlanUpdateAssestDebtEntryActivity$3 implements ComboPickerDialog.ComboItemSelectListener {
    final MonthlyPlanUpdateAssestDebtEntryActivity activity;

    MonthlyPlanUpdateAssestDebtEntryActivity$3(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int which, Object object) {
        this.activity.recurrenceOptionSelector.setDataObject(object);
        if (object instanceof ComboOutputData) {
            this.activity.recurrenceOptionSelector.setValueText(((ComboOutputData)object).displayName);
            if (which == 0) {
                this.activity.startDatePicker.setVisibility(View.VISIBLE);
                this.activity.dateRangePicker.setVisibility(View.GONE);
            } else {
                this.activity.startDatePicker.setVisibility(View.GONE);
                this.activity.dateRangePicker.setVisibility(View.VISIBLE);
                if (which != 1 && which != 2) {
                    if (which == 3 || which == 4) {
                        // Clearing first matters because initDateRangePicker adds its own order
                        // and min-date validators on every call.
                        this.activity.dateRangePicker.clearValidators();
                        MonthlyPlanUpdateAssestDebtEntryActivity.initDateRangePicker(this.activity, MonthlyPlanUpdateAssestDebtEntryActivity.getMinDate(this.activity));
                        this.activity.dateRangePicker.addValidator(new YearsBeforeValidator(this.activity.getResources().getString(R.string.err_date_range_year_interval_condition), 5));
                    }
                } else {
                    this.activity.dateRangePicker.clearValidators();
                    MonthlyPlanUpdateAssestDebtEntryActivity.initDateRangePicker(this.activity, MonthlyPlanUpdateAssestDebtEntryActivity.getMinDate(this.activity));
                    this.activity.dateRangePicker.addValidator(new YearsBeforeValidator(this.activity.getResources().getString(R.string.err_date_range_year_interval_condition), 1));
                }

                // Runs for every non-zero index, including those that kept their validators.
                this.activity.dateRangePicker.validate();
            }
        }

    }
}
