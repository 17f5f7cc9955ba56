/*
 * Scans a payment QR code and submits it together with the card and amount handed over by the
 * entry screen and the last known location. submitPayment reads the card and amount that
 * onDataLoaded stores, so the arguments must be loaded before a payment is submitted. The scanned
 * value comes from the inherited scanResult. On success the tracking code is saved and a
 * completion dialog appears, whose OK button logs the user out. Errors are shown as a popup that
 * dismisses.
 */
package com.solrotro.pfm.activity.trans.cardqrpayment;

import android.app.Dialog;
import android.location.Location;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.mobilebanking.cards.qrpayment.data.model.CardQRPaymentOkInput;
import com.solrotro.pfm.activity.barcode.BarcodeCaptureActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Locale;

import common.CardQRPaymentOkService;
import common.TrackingCodeStore;

public class CardQRPaymentQRScannerActivity extends BarcodeCaptureActivity implements LocationListenerImpl.LocationUpdateListener {

    /**
     * Set only in onDataLoaded from the scanner arguments, and used unchanged when the payment is
     * sent.
     */
    private TransCardMobileOutput selectedCard;
    private BigDecimal amount;

    @Override
    public final void onDataLoaded(BaseOutputBean requestBean, BaseOutputBean responseBean) {
	// The arguments built by the entry screen after its max-debt check arrive here as the loaded
	// response bean.
	CardQRPaymentBarcodeScannerArgs args = (CardQRPaymentBarcodeScannerArgs) responseBean;
	selectedCard = args.transCardMobileOutput;
	amount = args.amount;

    }

    @Override
    public final void submitPayment() {
	Location location = locationListener.getLastLocation();

	// With no last location, longitude and latitude are sent as empty strings. "%f" uses a
	// dot decimal with six decimals, so 28.9784 becomes "28.978400".
	CardQRPaymentOkInput input = new CardQRPaymentOkInput(selectedCard.itemValue, amount,
		location != null ? String.format(Locale.US, "%f", location.getLongitude()) : "",
		location != null ? String.format(Locale.US, "%f", location.getLatitude()) : "",
		this.scanResult.value);

	ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
	CardQRPaymentOkService callManager = new CardQRPaymentOkService();
	// The no-popup error behaviour leaves the error display to the ErrorReceiver below, which
	// dismisses its popup on close.
	serviceLauncher.launch(input, callManager, new ServiceLauncher.ItemReceiver() {
	    @Override
	    public void onItemReceived(BaseOutputBean outputBean) {
		BaseTransactionOKMobileOutput output = (BaseTransactionOKMobileOutput) outputBean;
		// The tracking code is saved before the dialog is built, so it is stored whatever the user
		// does with the dialog.
		TrackingCodeStore.save(output.trackingCode);
		GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.transaction_completed),
			output.message,
			GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
			getResources().getString(R.string.ok), "");
		dialog.dialogItemClickListener = new GTDialog.DialogItemClickListener() {
		    @Override
		    public void onDialogItemClick(int buttonId) {

			// Only the positive button logs out; any other button id does nothing.
			if (buttonId == Dialog.BUTTON_POSITIVE) {
			    logout(LogoutType.NORMAL);

			}

		    }
		};
		if (CardQRPaymentQRScannerActivity.this != null) {
		    dialog.show(CardQRPaymentQRScannerActivity.this.getSupportFragmentManager(), "QR Read");
		}
	    }
	}, new ServiceLauncher.ErrorReceiver() {

	    @Override
	    public void onError(ErrorOutput error) {
		showError(error, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);

	    }
	}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
    }

    @Override
    public final boolean isTransactionScreen() {
	return true;
    }

    @Override
    public final String getHelpMessage() {
	return getResources().getString(R.string.paramatik_scanner_help_msg);
    }

    /**
     * The entry screen passes this to navigate, and it is read back here as onDataLoaded's
     * response bean.
     */
    public static class CardQRPaymentBarcodeScannerArgs extends BaseGsonOutput {
	public TransCardMobileOutput transCardMobileOutput;
	public BigDecimal amount;
    }

    @Override
    public final boolean isManualEntryEnabled() {
	return false;
    }

    @Override
    public final boolean handleBackPressed() {
	return false;
    }

}
