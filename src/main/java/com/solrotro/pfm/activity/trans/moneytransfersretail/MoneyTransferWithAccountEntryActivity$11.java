/*
 * Runs the entry form's check and returns whether the form may proceed. With skipValidation set,
 * it only reformats a non-zero amount and returns true. Otherwise it runs the activity's field
 * validation, reformats the amount, then checks the process date in three steps. Only when neither
 * of the first two date checks stops it does the result come from isFormValid.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;

import java.math.BigDecimal;

final class MoneyTransferWithAccountEntryActivity$11
	implements ViewWithErrorView.CustomActionResultReceiver {

	MoneyTransferWithAccountEntryActivity$11(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final boolean write() {
		// When validation is skipped only the amount is reformatted
		if (activity.skipValidation) {
			// compareTo ignores scale, so an amount of 0.00 counts as zero and is left as entered,
			// while 12.5 is passed on to fromMediaItemList.
			if (BigDecimal.ZERO.compareTo(activity.amountField.onReceiveResult()) != 0) {
				activity.amountField.fromMediaItemList();
			}
			return true;
		} else {
			activity.prepareValidation();
			activity.validateFields();
			if (BigDecimal.ZERO.compareTo(activity.amountField.onReceiveResult()) != 0) {
				activity.amountField.fromMediaItemList();
			}
			// A picked date other than the page's processDate is rejected with the combined
			// message. The check ends with isValid false, so isFormValid is never reached.
			if (!activity.processDatePicker.write().equals(activity.pageOutput.processDate)) {
				activity.processDatePicker
						.read(
								MoneyTransferWithAccountEntryActivity.buildErrorMessage(activity,
										activity.getString(
												R.string.ptuxnew_eft_future_without_iban_err),
										activity.getString(
												R.string.money_transfer_list_with_iban)));
				activity.isValid = false;
				return false;
			}
			// An overtime page is rejected even when the date matches processDate.
			if (activity.pageOutput.overtime) {
				activity.processDatePicker.b_(activity.getResources().getString(R.string.eft_overtime_err));
				activity.isValid = false;
				return false;
			} else {
				DatePickerView datePicker = activity.processDatePicker;
				String errorMessage = datePicker
						.IconCompatParcelizer(datePicker.MediaBrowserCompat$CustomActionResultReceiver
								.write);
				// A null message from the picker means the date passed, so isValid is true before
				// isFormValid decides the return value.
				if (errorMessage != null) {
					activity.processDatePicker.b_(errorMessage);
					activity.isValid = false;
				} else {
					activity.processDatePicker.getDescription();
					activity.isValid = true;
				}
				return MoneyTransferWithAccountEntryActivity.isFormValid(activity);
			}
		}
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
