/*
 * Scans a money-transfer QR code, either from the camera via the barcode capture base class or
 * from an image picked in the gallery. The decoded text is placed in qrContentResult and sent to
 * one of two entry services, chosen by the isPublic flag that read takes from the page parameters.
 * A public request also carries tokenization info. Success returns the service output to the
 * caller as the activity result, and failure shows a dismissable error popup. Gallery images are
 * decoded with Scan Kit on HMS devices and with a barcode detector otherwise.
 */
package com.solrotro.pfm.activity.trans.moneytransfers.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferWithQRScannerPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.barcode.BarcodeCaptureActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.moneytransfers.qr.MoneyTransferWithQREntryMobileInput;
import com.solrotro.pfm.input.moneytransfers.qr.PublicMoneyTransferWithQREntryMobileInput;
import com.google.android.gms.vision.barcode.Barcode;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import common.BarcodeDetectorDelegate;
import common.ClassResolver;
import common.ExceptionReporter;
import common.GalleryBarcodeDetector;
import common.GalleryPicker;
import common.HowToTypeItem;
import common.ImageFrame;
import common.ImageSampleSizeCalculator;
import common.MobileServiceType;
import common.MobileServicesChecker;
import common.PublicQREntryService;
import common.QREntryService;
import common.QRScanResult;
import common.ServiceRequestLauncher;

public class MoneyTransferWithQRScannerActivity extends BarcodeCaptureActivity {

    /**
     * False unless the page parameters say otherwise, so the signed-in service is used by default.
     */
    private boolean isPublic = false;

    @Override
    public final HowToTypeItem getHowToType() {
        return HowToType.HOW_TO_TYPE_QR_MONEY_TRANSFER;
    }

    @Override
    public final boolean isBrowsable() {
        return true;
    }

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean parameters) {
        // Any other parameter type leaves isPublic unchanged.
        if (parameters instanceof MoneyTransferWithQRScannerPageInitializationParameters) {
            isPublic = ((MoneyTransferWithQRScannerPageInitializationParameters) parameters).isPublic;
        }
    }

    @Override
    public final void submitQRContent() {
        try {
            if (isPublic) {
                PublicMoneyTransferWithQREntryMobileInput publicMoneyTransferWithQREntryMobileInput = new PublicMoneyTransferWithQREntryMobileInput();
                TokenizationInfoInput tokenizationInfoInput;
                try {
                    // Tokenization info comes from a class resolved at runtime and invoked reflectively
                    Object[] args = {this};
                    // The resolved class's static read(Context) method is invoked with this
                    // activity as its argument, and its result is cast to TokenizationInfoInput.
                    tokenizationInfoInput = (TokenizationInfoInput) ((Class) ClassResolver.resolve(TextUtils.indexOf("", ""), 50 - TextUtils.lastIndexOf("", '0'), (char) (-1 - TextUtils.indexOf("", '0', 0)))).getMethod("read", Context.class).invoke(null, args);
                } catch (Throwable throwable) {
                    // Reflection wraps failures of the invoked method, so the cause is rethrown to
                    // surface the original exception; a throwable with no cause is rethrown as is.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                publicMoneyTransferWithQREntryMobileInput.tokenizationInfo = tokenizationInfoInput;
                // qrContentResult is filled in before this call, either by the camera flow or by
                // the gallery decoding in onActivityResult.
                publicMoneyTransferWithQREntryMobileInput.qrContent = this.qrContentResult.content;
                // The launcher holds the activity only weakly, so a pending request does not keep
                // a closed screen in memory.
                new ServiceRequestLauncher(new WeakReference(this)).launch(publicMoneyTransferWithQREntryMobileInput, new PublicQREntryService(), new MoneyTransferWithQRScannerActivity$PublicResultReceiver(this), new MoneyTransferWithQRScannerActivity$PublicErrorListener(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
                return;
            }
            MoneyTransferWithQREntryMobileInput moneyTransferWithQREntryMobileInput = new MoneyTransferWithQREntryMobileInput();
            moneyTransferWithQREntryMobileInput.qrContent = this.qrContentResult.content;
            new ServiceRequestLauncher(new WeakReference(this)).launch(moneyTransferWithQREntryMobileInput, new QREntryService(), new MoneyTransferWithQRScannerActivity$ResultReceiver(this), new MoneyTransferWithQRScannerActivity$ErrorListener(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the caught throwable, checked or not, without wrapping it,
            // because this override cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final View.OnClickListener getGalleryClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // 1201 is the request code that onActivityResult checks for to pick up the chosen
                // image.
                GalleryPicker.read(MoneyTransferWithQRScannerActivity.this, 1201);
            }
        };
    }

    @Override
    public final void write(int permissionCode, boolean granted) throws IOException {
        // When the gallery permission (code 113) is granted, the picker opens right away; denials
        // and other codes go to the base class.
        if (permissionCode == 113 && granted) {
            GalleryPicker.read(this, 1201);
        } else {
            super.write(permissionCode, granted);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful pick (RESULT_OK, -1) with returned data is decoded; a cancelled pick
        // does nothing here.
        if (requestCode == 1201 && resultCode == -1 && intent != null) {
            boolean decoded = true;
            Bitmap bitmap = null;
            try {
                try {
                    Uri data = intent.getData();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode reads the image size without loading its pixels, so the
                    // sample size can be chosen before the full decode.
                    options.inJustDecodeBounds = true;
                    try (InputStream boundsStream = getContentResolver().openInputStream(data)) {
                        BitmapFactory.decodeStream(boundsStream, null, options);
                    }
                    // The sample size scales the image toward 600 by 600 pixels, which keeps large
                    // photos from filling memory.
                    int sampleSize = ImageSampleSizeCalculator.read(options, 600, 600);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inSampleSize = sampleSize;
                    // The stream is opened again because the bounds pass has already consumed and
                    // closed the first one.
                    try (InputStream imageStream = getContentResolver().openInputStream(data)) {
                        bitmap = BitmapFactory.decodeStream(imageStream, null, options);
                    }
                    // A fresh result with empty content replaces any earlier scan, so a failed
                    // decode cannot resubmit stale content.
                    this.qrContentResult = new QRScanResult();
                    this.qrContentResult.content = "";
                    MobileServicesChecker checker = MobileServicesChecker.DEFAULT;
                    // HMS devices decode with Scan Kit, the others with the barcode detector
                    if (MobileServicesChecker.read(GBApplication.getInstance()) == MobileServiceType.HMS.read) {
                        HmsScan[] decodeWithBitmap = ScanUtil.decodeWithBitmap(this, bitmap, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).setPhotoMode(true).create());
                        // A null or empty result array means no code was found; otherwise only the
                        // first hit's raw value is used.
                        if (decodeWithBitmap == null || decodeWithBitmap.length <= 0) {
                            decoded = false;
                        } else {
                            this.qrContentResult.content = decodeWithBitmap[0].originalValue;
                        }
                    } else {
                        GalleryBarcodeDetector.Builder builder = new GalleryBarcodeDetector.Builder(getApplicationContext());
                        builder.read.barcodeFormats = 272;
                        GalleryBarcodeDetector detector = new GalleryBarcodeDetector(new BarcodeDetectorDelegate(builder.context, builder.read), (byte) 0);
                        // The bitmap can be null if the image could not be decoded, and that
                        // counts as a failed scan, like a detector that is not ready.
                        if (!detector.delegate.isAvailable() || bitmap == null) {
                            decoded = false;
                        } else {
                            SparseArray barcodes = detector.write(new ImageFrame.Builder().setBitmap(bitmap).build());
                            if (barcodes.size() > 0) {
                                // Only the first detected barcode is used when there are several.
                                this.qrContentResult.content = ((Barcode) barcodes.valueAt(0)).rawValue;
                            } else {
                                decoded = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Ordinary exceptions such as an unreadable URI or a stream error are reported
                    // and logged, then handled as a failed scan by the popup below.
                    ExceptionReporter.report(e);
                    GBLogger.write(getClass().getSimpleName(), new StringBuilder("Reading QR From Gallery Failed! ").append(e.getLocalizedMessage()).toString());
                    decoded = false;
                }
            } catch (Throwable throwable) {
                // This outer catch handles throwables that are not Exceptions. It frees the bitmap
                // and shows the error, then rethrows.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                showErrorPopup(new ErrorOutput("032023", getResources().getString(R.string.qr_code_scan_error)), ERRORPOPUPCLOSETYPE.DISMISS);
                throw throwable;
            }
            // The pixels are no longer needed once decoding is done, so the bitmap is recycled
            // before submitting or showing the error.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (decoded) {
                // This goes through the same submitQRContent path as a camera scan, using the
                // gallery content just stored.
                submitQRContent();
            } else {
                showErrorPopup(new ErrorOutput("032023", getResources().getString(R.string.qr_code_scan_error)), ERRORPOPUPCLOSETYPE.DISMISS);
            }
        }
    }

    @Override
    public final int getPermissionErrorMessageId(int permissionCode) {
        // Every permission code maps to the gallery permission message.
        return R.string.qr_choose_from_gallery_permission_error;
    }

    @Override
    public final boolean fromRating() {
        return true;
    }

    @Override
    public final boolean isGalleryEnabled() {
        return true;
    }

    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    @Override
    public final String getPageTitle() {
        return null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure the cast is unchecked at run time, so the original throwable
        // escapes unchanged; the RuntimeException return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
