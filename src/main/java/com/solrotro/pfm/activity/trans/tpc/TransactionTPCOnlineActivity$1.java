/*
 * Receives the no-address dialog's result: -1, the value of DialogInterface.BUTTON_POSITIVE, opens
 * the address entry flow without dismissing here, and any other result dismisses the dialog.
 */
package com.solrotro.pfm.activity.trans.tpc;

import com.solrotro.android.dialog.GTDialog;

final class TransactionTPCOnlineActivity$1 implements GTDialog.CustomActionResultReceiver {
	final TransactionTPCOnlineActivity activity;
	final GTDialog dialog;

	TransactionTPCOnlineActivity$1(TransactionTPCOnlineActivity activity, GTDialog gtDialog) {
		this.activity = activity;
		this.dialog = gtDialog;
	}

	@Override
	public void read(int aResult) {
		if (aResult == -1) {
			TransactionTPCOnlineActivity.navigateToAddressEntry(activity);
		} else {
			dialog.dismiss();
		}
	}
}
