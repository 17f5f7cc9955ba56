/*
 * Hands the result of a QR scan back to the screen that opened it, along with the scan settings
 * this screen received on start. populateFromParameters copies the settings out of
 * BillPaymentQRScannerPageInitializationParameters into fields. getHowToType and
 * setResultAndFinish read those fields back, so until populateFromParameters runs they hold Java
 * defaults (null and 0). setResultAndFinish puts the scanned text and those settings into an
 * Intent and finishes with RESULT_OK. onCreate and onDestroy mark the screen as tracked and then
 * untracked in ActivityLifecycleTracker.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.content.Intent;
import android.os.Bundle;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.BillPaymentQRScannerPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.common.NFCBaseReadForQrScannerActivity;

import o.ActivityLifecycleTracker;
import o.AllDataMessage;
import o.DeleteTopicMessage;
import o.HowToTypeBase;

public class TransportationIstanbulCardQRScannerActivity extends NFCBaseReadForQrScannerActivity implements LocationListenerImpl.LocationUpdateListener {
	
	private String			pageNameOmniture			= null;
	private String			qrRegex;
	private String			sourceViewTag;
	private int				qrTrimmedMinLength;
	private int				qrTrimmedMaxLength;
	private HowToTypeBase				howToType;
	private int						operationType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityLifecycleTracker.Companion.trackActivity(this, true);
	}
	
	@Override
	public final void populateFromParameters(BaseOutputBean response, BaseOutputBean initParams) {
		// The cast throws ClassCastException if initParams is any other bean type, so this screen
		// must be opened with these parameters.
		BillPaymentQRScannerPageInitializationParameters params = (BillPaymentQRScannerPageInitializationParameters) initParams;
		operationType = params.operationType;
		howToType = params.howToType;
		qrRegex = params.qrRegex;
		sourceViewTag = params.sourceViewTag;
		qrTrimmedMinLength = params.qrTrimmedMinLength;
		qrTrimmedMaxLength = params.qrTrimmedMaxLength;
	}
	
	@Override
	public final void onInitialize(Bundle savedInstanceState) {
		super.onInitialize(savedInstanceState);
	}
	
	@Override
	public final HowToTypeBase getHowToType() {
		return howToType;
	}
	
	@Override
	public final void setResultAndFinish() {
		pageNameOmniture = getResources().getString( R.string.page_name_ok_pages_omniture );
		// The scanned payload comes from the static ScanResult.data, not from an argument, so it
		// is whatever was stored there last.
		String data = ScanResult.data;
		Intent intent = new Intent();
		// The receiving screen must use these key strings exactly as spelled here, including the
		// mixed "QR_REGEX" style, and must read the two lengths as int extras.
		intent.putExtra( "QR_DATA_KEY", data );
		intent.putExtra("QR_REGEX", qrRegex);
		intent.putExtra( "QR_SOURCE_VIEW_TAG", sourceViewTag );
		intent.putExtra( "QR_TRIMMED_MIN_LENGTH", qrTrimmedMinLength );
		intent.putExtra( "QR_TRIMMED_MAX_LENGTH", qrTrimmedMaxLength );
		setResult(RESULT_OK, intent);
		finish();
		
	}	
	
	@Override
	public final String getHelpMessage() {
		return getResources().getString(
				R.string.transportation_istanbul_card_scanner_help_msg);
	}

	@Override
	public final String getPageName() {
		// Builds a name such as topup title + separator + QR label + " " + entry-page name, and
		// leaves pageNameOmniture set to the entry-page string.
		pageNameOmniture = getString( R.string.page_name_entry_pages_omniture );
		return new StringBuilder().append(
				getString(R.string.page_name_transportation_istanbul_card_topup))
				.append(getResources()
						.getString(R.string.page_name_separator))
				.append(getString(R.string.page_name_qr)).append(" ")
				.append(pageNameOmniture).toString();
	}

	@Override
	public final int getResultCode() {
		// Always returns 0; the only work done first is loading AllDataMessage with the
		// application instance.
		AllDataMessage.INSTANCE.load(GBApplication.getInstance());
		DeleteTopicMessage.Holder holder = DeleteTopicMessage.Holder.INSTANCE;
		return 0;
	}
	
	@Override 
	public void onDestroy() {
		ActivityLifecycleTracker.Companion.trackActivity(this, false);
		super.onDestroy();
	}

	@Override
	public final boolean isNfcRequired() {
		// Returning false lets the scanner run on devices without NFC enabled.
		return false;
	}

	@Override
	public final String getFooterText() {
		return null;
	}

}
