/*
 * Receives the month and year indexes chosen in the expire-date picker and shows them on the
 * activity's expire-date selector, as the month's displayValue and the year's displayName joined
 * by " / ".
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;

final class MoneyTransferToAccountActivity$3 implements MonthYearPickerDialog.OnMonthYearSetListener {
    final MoneyTransferToAccountActivity activity;

    MoneyTransferToAccountActivity$3(final MoneyTransferToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMonthYearSet(final int selectedMonth, final int selectedYear) {
        this.activity.expireDateSelector.setValueText(this.activity.expireMonthList.get(selectedMonth).displayValue + " / " + this.activity.expireYearList.get(selectedYear).displayName);
        // The indexes are kept rather than the text because onSubmit looks up the card expiry
        // month and year in the response lists by these positions.
        this.activity.selectedMonthIndex = selectedMonth;
        this.activity.selectedYearIndex = selectedYear;
    }
}
