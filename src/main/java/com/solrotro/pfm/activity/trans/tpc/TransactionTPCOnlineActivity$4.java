/*
 * Receives the corporate no-address dialog's result and dismisses the dialog whatever the result
 * code is.
 */
package com.solrotro.pfm.activity.trans.tpc;

import com.solrotro.android.dialog.GTDialog;

final class TransactionTPCOnlineActivity$4 implements GTDialog.CustomActionResultReceiver {
	final TransactionTPCOnlineActivity activity;
	final GTDialog dialog;

	TransactionTPCOnlineActivity$4(TransactionTPCOnlineActivity activity, GTDialog gtDialog) {
		this.activity = activity;
		this.dialog = gtDialog;
	}

	@Override
	public void read(int aResult) {
		dialog.dismiss();
	}
}
