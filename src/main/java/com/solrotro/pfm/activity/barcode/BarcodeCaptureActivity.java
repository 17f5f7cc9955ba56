/*
 * Shows a camera screen that reads one barcode, QR by default, with either the HMS scan kit or the
 * Google vision detector, chosen afresh by MobileServicesChecker at each check. createContentView
 * picks the layout and, once camera permission is held, builds the HMS RemoteView or the vision
 * detector and camera source. onCameraReady and restartScanning then go through startCamera, which
 * rebuilds the detector whenever pendingScan shows that a previous scan finished. A read value is
 * stored in scanResult, a beep plays and the onBarcodeDetected hook runs; on the vision path
 * stopCameraSource and releaseCamera stop the source and free its detector.
 */
package com.solrotro.pfm.activity.barcode;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.widget.camera.BarcodeView;
import com.solrotro.widget.camera.CameraSourcePreview;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.vision.barcode.Barcode;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.IOException;

import internal.BarcodeScanDetector;
import internal.ErrorDialogRedirect;
import internal.MobileServices;
import internal.MobileServicesChecker;
import internal.NativeBarcodeDetector;
import internal.PermissionHelper;
import internal.PermissionUtils;
import internal.PlayServicesAvailability;
import internal.ScanResult;
import internal.ScannerCameraSource;
import internal.VisionDetector;

// This class is both used by huawei and google scan kits
public class BarcodeCaptureActivity extends BaseAppStepActivity implements LocationListenerImpl.LocationUpdateListener, PermissionHelper.PermissionMessageProvider, PermissionHelper.PermissionResultListener {
    /**
     * Set only for the non-HMS layouts, so it stays null on HMS; startCamera hands the camera
     * source to it.
     */
    CameraSourcePreview cameraPreview;
    /**
     * Built only on the vision path by setupBarcodeDetector; BarcodeDetectionProcessor releases it
     * after the first hit.
     */
    BarcodeScanDetector detector;
    /**
     * Replaced with a new object on every successful read, before onBarcodeDetected runs, so
     * subclasses can read the value from the hook.
     */
    protected ScanResult scanResult;
    protected LocationListenerImpl locationListener;
    private ScannerCameraSource cameraSource;
    private View contentView;
    /**
     * Built only on HMS, so each HMS-guarded call below depends on it being non-null.
     */
    private RemoteView remoteView;
    /**
     * True once a scan has finished, either set by the HMS callback or through markPendingScan;
     * startCamera then rebuilds the detector, and setupBarcodeDetector clears it again.
     */
    private boolean pendingScan = false;
    BarcodeView barcodeView;
    private GBTextView hintText;

    // Lets the detection processor request a detector rebuild on the next camera start
    static boolean markPendingScan(BarcodeCaptureActivity activity) {
        // Always returns true.
        activity.pendingScan = true;
        return true;
    }

    /**
     * Subclasses return true to get the layout with a gallery chooser and the hint row that uses
     * getGalleryClickListener.
     */
    protected boolean hasGalleryOption() {
        return false;
    }

    /**
     * Called after scanResult is set and the beep has started; on the vision path it runs from
     * receiveDetections rather than from a posted UI task.
     */
    protected void onBarcodeDetected() {

    }

    /**
     * The default empty string leaves the gallery layout's own hint text unchanged, but the plain
     * layout's hint is set to it as is.
     */
    protected String getHintMessage(){
        return "";
    }

    protected View.OnClickListener getGalleryClickListener(){
        return null;
    }

    /**
     * Builds the screen once per activity instance; after a permission grant onPermissionResult
     * recreates the activity so this runs again with the camera available.
     */
    @Override
    public View createContentView() {

        if (hasGalleryOption()) {
            // Four layouts come from the two choices (gallery or not, HMS or not); only the
            // non-HMS ones contain the preview view.
            if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
                contentView = getLayoutInflater().inflate(R.layout.qr_scanner_capture_view_with_gallery_selection_hms, null);
            } else {
                contentView = getLayoutInflater().inflate(R.layout.qr_scanner_capture_view_with_gallery_selection, null);
                cameraPreview = (CameraSourcePreview) AppConnectInternal.findViewById(contentView, R.id.preview);
            }
        } else {
            if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
                contentView = getLayoutInflater().inflate(R.layout.barcode_capture_hms, null);
            } else {
                contentView = getLayoutInflater().inflate(R.layout.barcode_capture, null);
                cameraPreview = (CameraSourcePreview) AppConnectInternal.findViewById(contentView, R.id.preview);
            }
        }

        // Every layout holds the rectangle overlay, which onCameraReady, restartScanning and
        // BarcodeFoundRunnable recolour.
        barcodeView = (BarcodeView) AppConnectInternal.findViewById(contentView, R.id.barcodeRectangleView);

        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS){
            // Non-continuous scanning with the format from getBarcodeFormat; onContentCreated adds
            // it to the view tree.
            remoteView = new RemoteView.Builder().setContext(this).setContinuouslyScan(false).setFormat(getBarcodeFormat()).build();
        }

        int rc = PermissionUtils.checkSelfPermission(getBaseContext(),
                Manifest.permission.CAMERA);
        boolean result = rc == PackageManager.PERMISSION_GRANTED;

        // The detector must exist before createCameraSource, because the camera source's frame
        // processor is built from it.
        if (result) {
            setupBarcodeDetector();
            createCameraSource();
        } else {
            // Request code 101 is the one onPermissionResult checks.
            PermissionHelper.requestCameraPermission(this, 101);
        }

        if (hasGalleryOption()) {
            LinearLayout resultLayout = (LinearLayout) AppConnectInternal.findViewById(contentView, R.id.qr_hint_and_gallery_layout);
            LinearLayout galleryLayout = (LinearLayout) AppConnectInternal.findViewById(contentView, R.id.qr_gallery_chooser_layout);
            galleryLayout.setOnClickListener(getGalleryClickListener());
            int topPadding = getTopPaddingPx();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The horizontal padding of 50 is in raw pixels, while the top padding comes from
            // getTopPaddingPx.
            resultLayout.setPadding(50, topPadding, 50, 0);
            resultLayout.setLayoutParams(layoutParams);
            // Only this branch assigns the hintText field that setHintText uses; the other branch
            // uses a local TextView.
            hintText = resultLayout.findViewById(R.id.qr_hint_text);

            if (!getHintMessage().isEmpty()){
                hintText.setText(getHintMessage());
            }
            hintText.setTypeface(Typeface.DEFAULT_BOLD);
            hintText.setShadowLayer(1, 0, 1, Color.BLACK);
        } else {
            // Layout without a gallery: the explanation label is styled in code as white, bold,
            // shadowed and centred, sitting low by the computed top padding.
            TextView hintText = (TextView) AppConnectInternal.findViewById(contentView, R.id.qrReaderExplanationTextView);
            hintText.setText(getHintMessage());
            hintText.setPadding(0, getTopPaddingPx(), 0, 0);
            hintText.setGravity(Gravity.CENTER);
            hintText.setTextColor(Color.WHITE);
            hintText.setTypeface(Typeface.DEFAULT_BOLD);
            hintText.setShadowLayer(1, 0, 1, Color.BLACK);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hintText.setLayoutParams(layoutParams);
        }
        return contentView;
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);


        // The RemoteView is inserted at the overlay's index, which moves the overlay after it so
        // the FrameLayout draws the rectangle on top of the camera image.
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS){
            remoteView.onCreate(savedInstanceState);
            FrameLayout parentView = (FrameLayout) AppConnectInternal.findViewById(contentView, R.id.topLayout);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            parentView.addView(remoteView, parentView.indexOfChild(barcodeView), params);
        }

        // Created here so onCameraReady, stopCameraSource and releaseCamera can start, stop and
        // release it; before this they skip it through their null checks.
        locationListener = new LocationListenerImpl(this);
    }

    @Override
    public void onCameraReady() {
        // Resets the rectangle to blue and, on the vision path, stops the preview's current source
        // on the UI thread before startCamera attaches one again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                barcodeView.rectanglePaint.setColor(getResources().getColor(R.color.qr_blue_rectangle));
                barcodeView.invalidate();
                if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Google.GMS){
                    if(cameraPreview.cameraSource != null )
                        cameraPreview.cameraSource.stop();
                }
            }
        });

        if (locationListener != null) {
            locationListener.startLocationUpdates();
        }

        // Without camera permission only the location updates start; createContentView has already
        // asked for permission.
        int rc = PermissionUtils.checkSelfPermission(getBaseContext(),
                Manifest.permission.CAMERA);
        boolean result = rc == PackageManager.PERMISSION_GRANTED;
        if (result) {
            startCamera();
        }
    }


    @Override
    public final void stopCameraSource(){
        if (locationListener != null) {
            locationListener.stopLocationUpdates();
        }

        // HMS has no separate camera source here; its RemoteView is driven through the lifecycle
        // methods below.
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Google.GMS){
            if(cameraPreview != null && cameraPreview.cameraSource != null)
                cameraPreview.cameraSource.stop();
        }

    }

    @Override
    public final void releaseCamera(){
        if (locationListener != null) {
            locationListener.release();
        }

        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Google.GMS) {
            if (cameraPreview != null && cameraPreview.cameraSource != null) {
                ScannerCameraSource source = cameraPreview.cameraSource;
                // Stopping the source and releasing its detector are done under cameraLock, the
                // same lock startCamera's failure path holds for the same steps.
                synchronized (source.cameraLock) {
                    source.stop();
                    ScannerCameraSource.FrameProcessor frameProcessor = source.frameProcessor;
                    frameProcessor.detector.release();
                    frameProcessor.detector = null;
                }
                // Clearing the reference makes later stopCameraSource and releaseCamera calls skip
                // the vision branch.
                cameraPreview.cameraSource = null;
            }
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final boolean isTrackingLocation() {
        return false;
    }

    /**
     * Places the hint just below mid-screen: half the display height in dp plus a small margin,
     * converted back to pixels.
     */
    private int getTopPaddingPx() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float factor = getResources().getDisplayMetrics().density;

        float displayHeightInDp = ((float)displayMetrics.heightPixels) / factor;

        // Heights of 400dp or more get a 30dp margin, smaller ones 15dp; for example 2340 px at
        // density 3 is 780dp, giving 30 + 390 = 420dp.
        float topPaddingDp= displayHeightInDp >= 640 || displayHeightInDp >= 400 ? 30 : 15;
        topPaddingDp += displayHeightInDp / 2.0f;

        // Rounds to the nearest pixel: 420dp × 3 + 0.5 = 1260.5, cast to 1260 px; a 1080 px
        // display at density 3 gives 360dp, 15 + 180 = 195dp, 585 px.
        return (int) ((topPaddingDp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Used both for the RemoteView builder and for the native detector options, so an override
     * changes the accepted format on both paths.
     */
    protected int getBarcodeFormat(){
        return MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS ?
                HmsScan.QRCODE_SCAN_TYPE : Barcode.QR_CODE;
    }

    private void setupBarcodeDetector() {
        // Cleared first so a startCamera call after this one does not rebuild the new detector
        // again.
        pendingScan = false;
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
            remoteView.setOnResultCallback(new OnResultCallback() {
                // Per-callback flag that ignores further results after the first; a fresh callback
                // with it false is installed on the next rebuild.
                boolean detected = false;
                @Override
                public void onResult(HmsScan[] results) {
                    if (!detected && results.length > 0) {
                        detected = true;
                        // Scanning stays paused until restartScanning resumes it.
                        remoteView.pauseContinuouslyScan();
                        String result = results[0].getOriginalValue();
                        scanResult = new ScanResult();
                        scanResult.value = result;
                        playBeep();
                        onBarcodeDetected();
                        // Tells the next startCamera to install a new callback, since this one
                        // will not report again.
                        BarcodeCaptureActivity.this.pendingScan = true;
                    }
                }
            });
        } else {
            BarcodeScanDetector.Builder mBuilder = new BarcodeScanDetector.Builder(getApplicationContext());
            // Sets the barcode format in the builder's options before the native detector is made
            // from them.
            mBuilder.options.zzbt = getBarcodeFormat();

            NativeBarcodeDetector barcodeDetector = new NativeBarcodeDetector(mBuilder.context, mBuilder.options);
            detector = new BarcodeScanDetector(barcodeDetector);
            BarcodeDetectionProcessor processor = new BarcodeDetectionProcessor(this);
            // Swaps in the new processor under processorLock, releasing any processor already
            // attached.
            synchronized (detector.processorLock) {
                VisionDetector.ResultProcessor<Barcode> previousProcessor = detector.processor;
                if (previousProcessor != null) {
                    previousProcessor.release();
                }
                detector.processor = processor;
            }

            // A detector that is not yet operational is only logged; setup goes on and the camera
            // still starts.
            if (!detector.nativeDetector.isOperational()) {
                if (GBApplication.isLoggingEnabled()) {
                    GBLogger.log("Barcode-reader", "Detector dependencies are not yet available.", GBLogger.Level.INFO);
                }
            }
        }
    }

    private void createCameraSource() {
        // Only the vision path uses a camera source; on HMS this does nothing and cameraSource
        // keeps its old value.
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Google.GMS){
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            ScannerCameraSource.Builder builder = new ScannerCameraSource.Builder(getApplicationContext(), detector);
            ScannerCameraSource m = builder.cameraSource;
            // Facing 0, 15 frames per second and autofocus, with the preview size requested as the
            // full display size in pixels.
            m.facing = 0;
            m.requestedFps = 15.0f;

            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // Rejects sizes of zero or less and over 1,000,000 on either side with an
            // IllegalArgumentException, which createContentView and startCamera do not catch.
            if (width <= 0 || width > 1000000 || height <= 0 || height > 1000000) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }

            m.requestedPreviewWidth = width;
            m.requestedPreviewHeight = height;
            m.autoFocusEnabled = true;
            // The frame processor feeds frames to the detector given to the builder, which is the
            // one setupBarcodeDetector just made.
            m.frameProcessor = m.new FrameProcessor(builder.detector);
            cameraSource = m;
        }
    }

    private void startCamera() {
        if (GBApplication.isLoggingEnabled()) {
            GBLogger.log("Barcode-reader", "Camera Source started", GBLogger.Level.INFO);
        }
        
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
            // An unavailable service only shows the error dialog; the code below still runs.
            int availability = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(getApplicationContext());
            if (availability != ConnectionResult.SUCCESS) {
                HuaweiApiAvailability.getInstance().getErrorDialog(this,
                        availability, 9001).show();
            }
            // After a finished HMS scan this installs a new result callback so the next code is
            // reported.
            if (pendingScan){
                setupBarcodeDetector();
            }
        } else {
            int availability = PlayServicesAvailability.INSTANCE.checkAvailability(getApplicationContext());
            if (availability != ConnectionResult.SUCCESS) {
                PlayServicesAvailability.createErrorDialog(this, availability, ErrorDialogRedirect.create(this,
                        PlayServicesAvailability.INSTANCE.getErrorResolutionIntent(this, availability, "d"), 9001), null).show();
            }
            
            // Nothing starts while cameraSource is null, for example after permission was missing
            // at creation or after a failed start.
            if (cameraSource != null) {
                try {
                    // A finished scan leaves a released detector, so both the detector and the
                    // camera source are rebuilt before the source is handed to the preview.
                    if (pendingScan) {
                        setupBarcodeDetector();
                        createCameraSource();
                    }
                    CameraSourcePreview preview = cameraPreview;
                    ScannerCameraSource mCameraSource = cameraSource;
                    if (mCameraSource == null && preview.cameraSource != null)
                        preview.cameraSource.stop();
                    // The preview starts only once startIfReady finds it ready, with
                    // startRequested set to true.
                    preview.cameraSource = mCameraSource;
                    if (mCameraSource != null) {
                        preview.startRequested = true;
                        preview.startIfReady();
                    }
                } catch (IOException e) {
                    String msg = "Unable to start camera source.";
                    if (GBApplication.isLoggingEnabled()) {
                        GBLogger.log("Barcode-reader", TextUtils.isEmpty(msg) ? "" : msg, GBLogger.Level.ERR);
                    }
                    // A failed start stops the source and releases its detector under cameraLock,
                    // then drops both references, so later startCamera calls do nothing.
                    ScannerCameraSource failedSource = cameraSource;
                    synchronized (failedSource.cameraLock) {
                        failedSource.stop();
                        ScannerCameraSource.FrameProcessor frameProcessor = failedSource.frameProcessor;
                        frameProcessor.detector.release();
                        frameProcessor.detector = null;
                    }
                    cameraSource = null;
                    cameraPreview.cameraSource = null;
                }
            }
        }
    }

    /**
     * Called after an error dialog is dismissed: resets the rectangle, resumes HMS scanning and
     * then runs startCamera, which rebuilds the detector when pendingScan is set.
     */
    public final void restartScanning() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                barcodeView.rectanglePaint.setColor(getResources().getColor(R.color.qr_blue_rectangle));
                barcodeView.invalidate();
                if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Google.GMS){
                    if(cameraPreview.cameraSource != null ) {
                        cameraPreview.cameraSource.stop();
                    }
                }
            }
        });
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
            remoteView.resumeContinuouslyScan();
        }
        startCamera();
    }

    public void showErrorDialog(
            final ErrorOutput errorOutput,
            BaseActivity.ERRORPOPUPCLOSETYPE popupCloseType) {

        // Uses the error's exception text when it is present and not blank, and a generic
        // try-again message otherwise.
        final GTDialog dialog = GTDialog.newInstance(
                this.getResources().getString(R.string.err),
                errorOutput != null && errorOutput.getExceptionInfo() != null && !"".equals(errorOutput.getExceptionInfo().trim()) ?
                        errorOutput.getExceptionInfo() : this.getResources().getString(R.string.err_msg_try_again_later),
                GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
        
        final ERRORPOPUPCLOSETYPE closeType = popupCloseType;
        dialog.buttonClickListener = new GTDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(int whichButton) {
                // Two error IDs end in a server logout whatever the close type.
                if (errorOutput != null
                        && ("035000".equals(errorOutput.getErrorID()) || "032010".equals(errorOutput
                        .getErrorID()))) {
                    
                    logout(LogoutType.SERVER_LOGOUT);
                } else {
                    // DISMISS closes the dialog and either finishes for two other error IDs or
                    // restarts scanning; CLOSE_PAGE closes it and finishes; with any other close
                    // type nothing happens and the dialog stays open.
                    if (closeType == BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS) {
                        dialog.dismiss();
                        if (errorOutput != null
                                && ("038327".equals(errorOutput.getErrorID()) || "020008".equals(errorOutput
                                .getErrorID()))) {
                            finish();
                        } else {
                            restartScanning();
                        }
                    } else if (closeType == BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE) {
                        dialog.dismiss();
                        finish();
                    }
                }
            }

        };
        dialog.show(getDialogFragmentManager(), "COMMON_ERR_DIALOG");
    }

    

    @Override
    public boolean handleBackPressed() {
        return super.handleBackPressed();
    }

    @Override
    public int getPermissionDeniedMessage(int errId) {
        return R.string.qr_code_camera_error;
    }

    @Override
    public void onPermissionResult(int requestCode, boolean isPermissionGranted) throws IOException {
        // Matches the request code sent from createContentView: a grant recreates the activity so
        // the camera is set up, a denial closes the screen.
        if (101 == requestCode) {
            if (isPermissionGranted) {
                recreate();
            } else {
                finish();
            }
        }
    }

    /**
     * Uses the field assigned only in the gallery branch of createContentView.
     */
    public final void setHintText(String text){
        hintText.setText(text);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle step is passed on to the RemoteView only on HMS, the only case where it
        // exists.
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
            remoteView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
            remoteView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
            remoteView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
            remoteView.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (MobileServicesChecker.detect(GBApplication.getAppContext()) == MobileServices.Huawei.HMS) {
            remoteView.onStop();
        }
    }

    // Short feedback tone played when a code has been read
    static void playBeep() {
        // A new generator is made on every call and released 200 ms later on the main looper, the
        // same length as the tone.
        final ToneGenerator toneGenerator = new ToneGenerator(4, 100);
        toneGenerator.startTone(93, 200);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toneGenerator.release();
            }
        }, 200);
    }
}
