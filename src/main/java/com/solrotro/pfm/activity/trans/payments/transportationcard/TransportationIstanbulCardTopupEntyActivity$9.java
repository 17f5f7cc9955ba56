/*
 * Shows the invalid-QR error popup. The activity posts it through a Handler when scanned data
 * fails the regex, the length bounds or the card field's validators.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

final class TransportationIstanbulCardTopupEntyActivity$9 implements Runnable {

	final TransportationIstanbulCardTopupEntyActivity activity;

	TransportationIstanbulCardTopupEntyActivity$9(TransportationIstanbulCardTopupEntyActivity activity) {
		super();
		this.activity = activity;
	}
	
	public void run() {
		String invalidQr = activity.getString(R.string.information_popup_title);
		 invalidQr = activity.getString(R.string.qr_code_invalid_error);
		 ErrorOutput errorOutput = new ErrorOutput();
		 errorOutput.setExceptionInfo(invalidQr);
		 // The scanned text stays in the card number field, which onActivityResult has already
		 // marked invalid through validate().
		 activity.showErrorDialog(errorOutput,BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
	}

}
