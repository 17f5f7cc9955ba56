/*
 * Receives the month and year indices chosen in the month-year picker, shows them in the date
 * field and records the choice.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.pfm.output.common.OutputMobileData;

final class MoneyTransferWithAccountEntryActivity$6
	implements MonthYearPickerDialog.write {

	MoneyTransferWithAccountEntryActivity$6(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void MediaBrowserCompat$CustomActionResultReceiver(int monthIndex, int yearIndex) {
		OutputMobileData monthOutput = (OutputMobileData) activity.monthList.get(monthIndex);
		OutputMobileData yearOutput = (OutputMobileData) activity.yearList.get(yearIndex);
		// The text is the month's displayValue, then " / ", then the year's displayName. For
		// example, indices 0 and 1 pick the first month entry and the second year entry, giving
		// "M1 / Y2".
		activity.dateField.setValueText(new StringBuilder().append(monthOutput.displayValue).append(" / ").append(yearOutput.displayName).toString());
		activity.selectedMonthIndex = monthIndex;
		// The month index is stored directly on the activity, while the year index is handed to
		// onYearPicked.
		MoneyTransferWithAccountEntryActivity.onYearPicked(activity, yearIndex);
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
