/*
 * Handles the buttons of the due-date dialog built by DueDateReceiver. Cancel only closes the
 * dialog; OK closes it and goes on to the accounts page with the receiver's activity and params.
 * Any other button value does nothing and leaves the dialog open.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest;

import android.content.DialogInterface;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.dialog.GTDialog;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;

final class DueDateDialogListener implements GTDialog.CustomActionResultReceiver {
	final DueDateReceiver receiver;
	final GTDialog dialog;

	/*package*/ DueDateDialogListener(DueDateReceiver receiver, GTDialog dialog) {
		this.receiver = receiver;
		this.dialog = dialog;
	}

	@Override
	public void read(int value) {
		if (value == DialogInterface.BUTTON_NEGATIVE) {
			dialog.dismiss();
		} else if (value == DialogInterface.BUTTON_POSITIVE) {
			dialog.dismiss();
			// The accounts page gets an empty input bean; the data it needs travels in
			// receiver.params.
			BaseInputBean input = new BaseGsonInput();
			setAlignmentMode clickLauncher = new setAlignmentMode(
					new WeakReference<>(receiver.activity));
			clickLauncher.read("cs//investments/etimedepositaccount/invest/accounts", input,
					receiver.params);
		}
	}
}
