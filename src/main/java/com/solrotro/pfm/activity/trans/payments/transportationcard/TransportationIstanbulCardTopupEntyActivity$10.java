package com.solrotro.pfm.activity.trans.payments.transportationcard;

import com.solrotro.android.dialog.GTDialog;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

/**
 * Handles the commission dialog buttons. -2 clears singleAccountCreditUsed and closes the dialog. -1 closes
 * it and opens the confirm page with confirmOutput. Other codes are ignored.
 */
final class TransportationIstanbulCardTopupEntyActivity$10 implements GTDialog.ButtonListener {

	final TransportationIstanbulCardTopupEntyActivity activity;
	final GTDialog dialog;

	TransportationIstanbulCardTopupEntyActivity$10(TransportationIstanbulCardTopupEntyActivity activity, GTDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onButtonClick(int ret) {
		switch (ret) {
		// cancel
		case -2:
			activity.singleAccountCreditUsed = null;
			dialog.dismiss();

			break;
		// ok
		case -1:
			dialog.dismiss();
			new AccountDetailNavigator(new WeakReference<>(activity))
					.launchConfirmPage("cs//pymnt/transportationcard/istanbulcard/topup/confirm", null, null,
							activity.confirmOutput, null, null, false);
			break;
		}
	}
}
