/*
 * Receives the confirm error dialog's result: the positive and negative buttons both dismiss it,
 * while any other result code leaves the dialog open.
 */
package com.solrotro.pfm.activity.trans.tpc;

import android.content.DialogInterface;

import com.solrotro.android.dialog.GTDialog;

final class TransactionTPCOnlineActivity$3 implements GTDialog.CustomActionResultReceiver {
	final TransactionTPCOnlineActivity activity;
	final GTDialog dialog;

	TransactionTPCOnlineActivity$3(TransactionTPCOnlineActivity activity, GTDialog gtDialog) {
		this.activity = activity;
		this.dialog = gtDialog;
	}

	@Override
	public void read(int aResult) {

		if (DialogInterface.BUTTON_POSITIVE == aResult) {
			dialog.dismiss();
		} else if (DialogInterface.BUTTON_NEGATIVE == aResult) {
			dialog.dismiss();
		}

	}
}
