/*
 * Runs the scanner step of a credit QR payment: once a code is scanned, getIconUri sends the
 * credit account, the current location and the scanned content as one payment approval request.
 * read must run before getIconUri, because it stores the credit account that getIconUri reads. On
 * success the tracking code goes to GeolocationHandler.read and a completion dialog is shown, and
 * that dialog's -1 result calls write(LogoutType.NORMAL). On failure the error listener shows an
 * error popup with the DISMISS close type.
 */
package com.solrotro.pfm.activity.trans.creditqrpayment;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.mobilebanking.credit.qrpayment.data.model.CreditQRPaymentOkInput;
import com.solrotro.pfm.activity.barcode.BarcodeCaptureActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Locale;

import common.CreditQRPaymentOkService;
import common.GeolocationHandler;

public class CreditQRPaymentBarcodeScannerActivity extends BarcodeCaptureActivity implements LocationListenerImpl.LocationUpdateListener {
    /**
     * Set only by read; its itemValue becomes the first constructor argument of the payment input,
     * so a null here fails getIconUri with a NullPointerException.
     */
    private CreditAccountsListNewMobileOutput creditAccounts;

    @Override
    public final String getMediaUri() {
        return getResources().getString(R.string.paramatik_scanner_help_msg);
    }

    @Override
    public final boolean fromRating() {
        return false;
    }

    @Override
    public final boolean isBrowsable() {
        return true;
    }

    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The first bean is ignored, and the second must be CreditQRPaymentBarcodeScannerArgs or
        // the cast throws ClassCastException. The entry screen builds these args from its selected
        // account before navigating here.
        creditAccounts = ((CreditQRPaymentBarcodeScannerArgs) baseOutputBean2).creditAccountsListNewMobileOutput;
    }

    /** Sends the scanned code together with the current location to approve the credit QR payment. */
    @Override
    public final void getIconUri() {
        // The location may be null; the input below sends empty coordinate strings in that case
        // instead of failing.
        Location location = fromMediaItem.getLocation();
        // A null location sends both coordinates as empty strings. Otherwise "%f" gives six
        // fractional digits with a dot separator, e.g. 29.0 becomes "29.000000". Longitude is
        // passed before latitude.
        CreditQRPaymentOkInput creditQRPaymentOkInput = new CreditQRPaymentOkInput(creditAccounts.itemValue, location != null ? String.format(Locale.US, "%f", Double.valueOf(location.getLongitude())) : "", location != null ? String.format(Locale.US, "%f", Double.valueOf(location.getLatitude())) : "", scannedCode.content);
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(this));
        CreditQRPaymentOkService service = new CreditQRPaymentOkService();
        // Success path: the result is cast to BaseTransactionOKMobileOutput, so its trackingCode
        // and message feed the tracking call and the dialog text.
        ServiceLauncher.ItemReceiver itemReceiver = new ServiceLauncher.ItemReceiver() {
            public final void onItemReceived(BaseOutputBean baseOutputBean) {
                BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput) baseOutputBean;
                GeolocationHandler.read(baseTransactionOKMobileOutput.trackingCode);
                GTDialog dialog = GTDialog.newInstance(CreditQRPaymentBarcodeScannerActivity.this.getResources().getString(R.string.transaction_completed), baseTransactionOKMobileOutput.message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, CreditQRPaymentBarcodeScannerActivity.this.getResources().getString(R.string.ok), "");
                dialog.resultReceiver = new GTDialog.CustomActionResultReceiver() {
                    public final void read(int i) {
                        // Only result -1 triggers write(LogoutType.NORMAL); any other dialog
                        // result does nothing in this receiver.
                        if (i == -1) {
                            CreditQRPaymentBarcodeScannerActivity.this.write(LogoutType.NORMAL);
                        }
                    }
                };
                FragmentActivity activity = CreditQRPaymentBarcodeScannerActivity.this;
                if (activity != null) {
                    dialog.show(activity.getSupportFragmentManager(), "QR Read");
                }
            }
        };
        // The launch call passes ErrorHandlingBehaviourNoErrPopUpAction, and this listener shows
        // the error itself through showErrorPopup with DISMISS.
        ServiceLauncher.ErrorListener errorListener = new ServiceLauncher.ErrorListener() {
            public final void write(ErrorOutput errorOutput) {
                CreditQRPaymentBarcodeScannerActivity.this.showErrorPopup(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
            }
        };
        serviceLauncher.launch(creditQRPaymentOkInput, service, itemReceiver, errorListener, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
    }

    /**
     * Argument bean that carries the credit chosen on the entry screen into read.
     */
    public static class CreditQRPaymentBarcodeScannerArgs extends BaseGsonOutput {
        public CreditAccountsListNewMobileOutput creditAccountsListNewMobileOutput;
    }
}
