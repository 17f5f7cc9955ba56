/*
 * Runs when the card-number picker button is pressed. It asks for camera permission under request
 * code 101. If the camera is already allowed, it fills the QR scanner parameters from the card's
 * contract part and opens the QR page.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solrotro.android.common.pageinitializationparameters.BillPaymentQRScannerPageInitializationParameters;
import com.solrotro.android.widget.PickerView;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;

import java.lang.ref.WeakReference;

import android.support.v4.content.ContextCompat;
import app.core.AccountDetailNavigator;
import common.PermissionRequester;

final class TransportationIstanbulCardTopupEntyActivity$2 implements PickerView.OnButtonClickedListener {

	final TransportationIstanbulCardTopupEntyActivity activity;
	final InvoiceContractPartMobileOutput output;

	TransportationIstanbulCardTopupEntyActivity$2(TransportationIstanbulCardTopupEntyActivity activity, InvoiceContractPartMobileOutput output) {
		super();
		this.activity = activity;
		this.output = output;
	}
	
	public void onButtonClicked() {
		// onPermissionResult matches code 101 and clicks the picker button again, so this method
		// runs a second time after the permission answer.
		PermissionRequester.request(activity, 101);
		if ((ContextCompat.checkSelfPermission(activity.getBaseContext(), Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED) {
			if (!TextUtils.isEmpty(activity.getPageNameWithCaller())) {
				activity.getPageNameWithCaller();
			}
			BillPaymentQRScannerPageInitializationParameters init = new BillPaymentQRScannerPageInitializationParameters();
			init.howToType = activity.getHowToType();
			init.operationType = 3;
			init.qrRegex = output.qrRegex;
			// The card input is private, so it is reached through the static getCardNumberInput
			// accessor, and its view tag tells the scanner which field the result belongs to.
			init.sourceViewTag = (String) TransportationIstanbulCardTopupEntyActivity.getCardNumberInput(activity).getTag();
			// fieldMinLength and fieldMaxLength are unboxed with intValue, so a null length throws
			// NullPointerException here.
			init.qrTrimmedMinLength = output.fieldMinLength.intValue();
			init.qrTrimmedMaxLength = output.fieldMaxLength.intValue();
			new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//pymnt/transportationcard/istanbulcard/qr",
																					 init,
																					 true);
		}
	}
}
