/*
 * Runs a full-screen camera session that finds a document in preview frames, waits until detection
 * is stable, captures one or both sides and reports each result or error through
 * DocumentScanComponentApi.onImageCaptured before finishing. onCreate picks the first non-front
 * camera and starts either a Camera2 fragment or a Camera1 controller. Once a preview size is
 * chosen, configureSurface, initFromIntent and createOverlayViews must run in that order, because
 * each reads what the previous one built. Camera2 frames enter onImageAvailable, are copied and
 * converted on the calling thread, and further work goes to a HandlerThread that exists only
 * between onResume and onPause. Detection results come back through onFrameDetected, which drives
 * the detection counter, the front/back flag, the overlays and the request for the next frame.
 */
package com.belvaza.documentcapture.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvaza.documentcapture.R;
import com.belvaza.documentcapture.animation.AnimationException;
import com.belvaza.documentcapture.animation.CardFlipAnimator;
import com.belvaza.documentcapture.animation.FadePlaceAnimator;
import com.belvaza.documentcapture.animation.FlipAnimator;
import com.belvaza.documentcapture.animation.LottieFlipAnimator;
import com.belvaza.documentcapture.animation.LottiePlaceAnimator;
import com.belvaza.documentcapture.ext.CaptureOptions;
import com.belvaza.documentcapture.ext.DocumentScanComponentApi;
import com.belvaza.documentcapture.ext.beans.Corners;
import com.belvaza.documentcapture.ext.beans.DocCaptureFrame;
import com.belvaza.documentcapture.ext.beans.TimeDuration;
import com.belvaza.documentcapture.utils.CameraEventListener;
import com.belvaza.documentcapture.utils.CameraOneController;
import com.belvaza.documentcapture.utils.DetectionEvent;
import com.belvaza.documentcapture.utils.DetectionFrame;
import com.belvaza.documentcapture.utils.DetectionHistory;
import com.belvaza.documentcapture.views.AspectTextureView;
import com.belvaza.documentcapture.views.AutoFitTextureView;
import com.belvaza.documentcapture.views.CameraController;
import com.belvaza.documentcapture.views.CameraListener;
import com.belvaza.documentcapture.views.CaptureCompletionView;
import com.belvaza.documentcapture.views.FlipTextView;
import com.belvaza.documentcapture.views.HoldFeedbackView;
import com.belvaza.documentcapture.views.OverlayController;
import com.belvaza.documentcapture.ui.OverlayView;
import com.belvaza.documentcapture.views.PlaceDocumentView;
import com.belvaza.documentcapture.views.TooCloseFeedbackView;
import com.belvaza.documentcapture.views.TooFarFeedbackView;
import com.valranix.appconnect.sdk.AppConnectInternal;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for image reader, camera and detection callbacks at once, so all capture state lives in
 * this activity's fields. The helpers that touch views (showOverlay, showCorners,
 * showDetectionState, showFlipPrompt, hidePrompts, resetFeedback) go through runOnUiThread, so
 * they can be called from the camera or background thread.
 */
public class ImageCaptureActivity extends Activity implements ImageReader.OnImageAvailableListener, CameraCallback, CameraListener, CameraEventListener {

    /* ---- Intent extra keys ---- */
    private static final String BOUNDARY_FRAME_WHILE_DETECTING = "boundaryFrameWhileDetecting";
    /**
     * Together with the key above, these are resource id extras for the detection outline;
     * initFromIntent treats a missing or 0 id as absent and falls back to the white, red and green
     * outline drawables.
     */
    private static final String BOUNDARY_FRAME_ON_DETECTING_ERROR = "boundaryFrameOnDetectingError";
    private static final String BOUNDARY_FRAME_ON_DETECTION = "boundaryFrameOnDetection";

    /**
     * Boolean extra read with a default of true, so completion feedback is on unless the caller
     * sends false; the image extra falls back to the check icon when it is 0.
     */
    private static final String ENABLE_CAPTURE_COMPLETION = "enableCaptureCompletion";
    private static final String CAPTURE_COMPLETION_IMAGE = "captureCompletionImage";

    /**
     * The prompt flag defaults to true. The two duration extras use -1 as the not-given marker and
     * become 2500 ms. Image ids of 0 fall back to the front and back transparent drawables.
     */
    private static final String ENABLE_PLACE_DOCUMENT = "enablePlaceDocumentPrompt";
    private static final String FRONT_PLACE_DOCUMENT_IMAGE = "placeDocumentFrontImage";
    private static final String BACK_PLACE_DOCUMENT_IMAGE = "placeDocumentBackImage";
    private static final String FRONT_PLACE_DOCUMENT_DURATION = "placeDocumentFrontDuration";
    private static final String BACK_PLACE_DOCUMENT_DURATION = "placeDocumentBackDuration";

    /**
     * String extras passed to AnimationType.valueOf, so they must match a constant name exactly;
     * an unknown name throws IllegalArgumentException inside initFromIntent, while a missing extra
     * keeps NATIVE.
     */
    private static final String FLIP_ANIMATION = "flipAnimationType";
    private static final String PLACE_FRONT_ANIMATION = "placeDocumentFrontAnimationType";
    private static final String PLACE_BACK_ANIMATION = "placeDocumentBackAnimationType";

    /**
     * Read only when the flip type is LOTTIE; a missing duration (-1) becomes Integer.MAX_VALUE.
     */
    private static final String FLIP_LOTTIE_IMAGE = "flipLottieImage";
    private static final String FLIP_LOTTIE_DURATION = "flipLottieDuration";

    /**
     * Front and back card images for the native flip; 0 selects the bundled drawables, and each
     * duration becomes 1000 ms when the extra is -1 or absent.
     */
    private static final String FLIP_FRONT_IMAGE_DRAWABLE = "flipImageFrontDrawable";
    private static final String FLIP_FRONT_DURATION = "flipFrontDuration";
    private static final String FLIP_BACK_IMAGE_DRAWABLE = "flipImageBackDrawable";
    private static final String FLIP_BACK_DURATION = "flipBackDuration";

    /**
     * Read only for a place animation of type LOTTIE, with the same -1 to Integer.MAX_VALUE
     * duration fallback as the flip Lottie.
     */
    private static final String PLACE_FRONT_LOTTIE_IMAGE = "placeDocumentFrontLottieImage";
    private static final String PLACE_FRONT_LOTTIE_DURATION = "placeDocumentFrontLottieDuration";
    private static final String PLACE_BACK_LOTTIE_IMAGE = "placeDocumentBackLottieImage";
    private static final String PLACE_BACK_LOTTIE_DURATION = "placeDocumentBackLottieDuration";

    /**
     * A color of 0 becomes R.color.grayBG and an alpha of -1 becomes 127, about half of the 0 to
     * 255 alpha range.
     */
    private static final String BACKGROUND_COLOR = "backgroundColor";
    private static final String BACKGROUND_ALPHA = "backgroundAlpha";
    /* ---- ---- */

    /* ---- Private constants ---- */
    private static final String TAG = "ImageCaptureActivity";
    /**
     * Printed once in onCreate as part of the startup log line.
     */
    private static final String version = "10.2.2";

    /**
     * Fallback input size for the Camera2 fragment whenever getPreviewSize does not find an exact
     * 16:9 display.
     */
    private static final Size DEFAULT_PREVIEW_SIZE = new Size(640, 480);
    /* ---- ---- */

    ImageDetector imageDetector;
    /**
     * Created non-cancelable with a fixed message in onCreate and dropped in releaseAndFinish.
     */
    ProgressDialog progressDialog;
    /**
     * Last JPEG from the Camera1 path, handed back to cameraController.savePicture by
     * deliverPendingFrame.
     */
    byte[] jpegData;
    boolean pendingFlag = false;
    boolean paused = false;
    OverlayController overlayController;
    /**
     * Raw list of DocCaptureFrame records, one per non-INVALID frame seen by onFrameDetected; it
     * is replaced with a new list after a non-final front capture, so the back side starts empty.
     */
    List frames;
    /**
     * Sent unchanged with every onImageCaptured call, including error and back-button reports.
     */
    List detectionResults;
    /**
     * Base for the capture timing posted in notifyCaptured; it is set in onCreate and again in
     * restartCapture, so the back side is timed from its own start.
     */
    private long startTime;

    /**
     * The overlay views are built in createOverlayViews and stay null until the first preview size
     * is chosen, which is why onResume null-checks them.
     */
    OverlayView feedbackHoldView;
    OverlayView tooFarView;
    OverlayView tooCloseView;
    OverlayView captureCompletionView;
    OverlayView flipView;
    private Fragment cameraFragment;
    private View cardFront;
    private View cardBack;
    private ViewGroup cameraPreview;
    private FlipAnimator flipAnimator;
    private FlipAnimator frontAnimator;
    private FlipAnimator backAnimator;
    private double flipLottieDuration;
    private int captureCompletionImage;
    private boolean enableCaptureCompletion;
    private String captureCompletionText;
    private boolean enablePlaceDocumentPrompt;
    private String placeDocumentText;
    private int placeDocumentFrontImage;
    private int placeDocumentBackImage;
    private double placeDocumentFrontDuration;
    private double placeDocumentBackDuration;
    private PlaceDocumentView frontPlaceView;
    private PlaceDocumentView backPlaceView;
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;
    private String tooFarText;
    private String tooCloseText;
    private String holdText;
    private String flipText;
    int boundaryFrameWhileDetecting;
    int boundaryFrameOnDetectingError;
    int boundaryFrameOnDetection;
    private int placeDocumentFrontLottieImage;
    private int placeDocumentBackLottieImage;
    private double frontLottieDuration;
    private double backLottieDuration;
    int backgroundColor;
    int backgroundAlpha;
    private int flipLottieImage;
    private int flipFrontDrawable;
    private int flipBackDrawable;
    private double flipFrontDuration;
    private double flipBackDuration;
    /**
     * Recreated on the first good frame of each detection run, so frames from before a failed
     * frame never count toward stability.
     */
    private DetectionHistory detectionHistory;
    private LottieAnimationView frontPlaceLottie;
    private LottieAnimationView backPlaceLottie;
    private LottieAnimationView flipLottie;
    private AnimationType frontPlaceAnimationType = AnimationType.NATIVE;
    private AnimationType backPlaceAnimationType = AnimationType.NATIVE;
    private AnimationType flipAnimationType = AnimationType.NATIVE;
    /**
     * Its ordinal, not its name, selects the branch in onFrameDetected, so reordering the
     * CaptureOptions constants changes capture behavior.
     */
    private CaptureOptions captureOptions;
    /**
     * Count of consecutive good frames; 0 means the next good frame starts a new DetectionHistory.
     */
    int detectionCount = 0;
    /**
     * True while the front side is wanted. After a non-final front capture it becomes false, and
     * any accepted frame then goes to the delayed back capture.
     */
    boolean frontSideNext = true;
    /**
     * Set when a Camera2 frame is taken for processing, so later frames are closed and skipped
     * while it stays true; stopBackgroundThread resets it.
     */
    boolean processing = false;
    /**
     * Starts true so no frame is processed before the place-document step; playAnimation clears it
     * directly when that prompt is disabled.
     */
    boolean captureDisabled = true;
    /**
     * Holds DetectionHistory.isCaptureComplete for the capture option at ordinal 3.
     */
    boolean wasCaptureComplete = false;

    /* ---- Common fields ---- */
    private boolean hasCamera;
    /**
     * Lets onResume skip restarting the overlay controller on the very first resume.
     */
    boolean firstResume = true;
    /* ---- ---- */

    /* ---- Camera1 fields ---- */
    private AspectTextureView legacyPreview;
    protected CameraController cameraController;
    Bitmap capturedBitmap;
    Bitmap previousBitmap;
    String placeholderText;
    String unusedText;
    /* ---- ---- */

    /* ---- Camera2 fields ---- */
    AutoFitTextureView previewView;
    /**
     * Chosen per camera in setUpCamera; it decides between the Camera2 fragment and the Camera1
     * controller for the rest of the session.
     */
    boolean useCamera2;
    /**
     * Set by configureSurface to the orientation value it receives minus the display rotation in
     * degrees.
     */
    Integer sensorOrientation;

    ImageView frontImageView;
    ImageView backImageView;
    private long imageAvailableTime;
    long lastTimestamp;

    /**
     * ARGB output of readPixels, allocated once with previewWidth * previewHeight entries on the
     * first usable frame; 640 x 480, for example, gives 307200 ints.
     */
    int[] pixels = null;
    /* ---- ---- */

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The version print is wrapped so that a failure while logging cannot stop startup.
        try {
            System.out.println("Version: Aware-Doc-Capture-SDK-" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.priview_layout);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Validating...");
        detectionResults = new ArrayList();
        frames = new ArrayList();
        startTime = System.currentTimeMillis();

        // On an IOException the error is reported and finish is requested, but onCreate still
        // continues to the camera check below.
        try {
            imageDetector = new ImageDetector(this, null);
        } catch (IOException e) {
            finishWithError("Failed to initialize ImageDetector.");
        }

        // Any camera, or a front camera, counts here. setUpCamera later skips front-facing lenses,
        // so a front-only device ends with the no-camera-ID error.
        hasCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);

        if (!hasCamera) {
            Log.e(TAG, "There is no Camera found in this device");
            finishWithError("There is no Camera found in this device");
        } else {
            setUpCamera();
        }
    }

    /**
     * Picks the first camera that has a stream configuration map and is not front-facing. It then
     * starts either a Camera2 fragment in R.id.camera_container or a Camera1 controller on the
     * legacy texture view. The views are looked up first because initFromIntent and
     * createOverlayViews use them later.
     */
    protected void setUpCamera() {
        cameraPreview = findViewById(R.id.camera_preview);

        frontImageView = findViewById(R.id.front_image);
        backImageView = findViewById(R.id.back_image);

        cardBack = findViewById(R.id.card_back);
        cardFront = findViewById(R.id.card_front);

        frontPlaceLottie = findViewById(R.id.aw_doccapture_placedocument_front_lottie);
        backPlaceLottie = findViewById(R.id.aw_doccapture_placedocument_back_lottie);
        flipLottie = findViewById(R.id.aw_doccapture_flip_lottie);

        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        String cameraId = null;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);

                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // A camera without a configuration map cannot report output sizes, so it is
                // skipped.
                if (map == null) continue;

                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) continue;

                // External cameras always take the Camera2 path, whatever their hardware level.
                if (facing == CameraCharacteristics.LENS_FACING_EXTERNAL) {
                    useCamera2 = true;
                } else {
                    // Camera2 needs at least FULL hardware level; LEGACY only matches itself
                    int level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    // The LEGACY branch is needed because its constant (2) is numerically above
                    // FULL (1), so a plain >= would select Camera2 for it. Traced: LIMITED (0)
                    // gives false, FULL (1) and LEVEL_3 (3) give true, and LEGACY evaluates LEGACY
                    // == FULL, which gives false.
                    useCamera2 = level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                            ? level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
                            : level >= CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL;
                }
                // The loop stops at the first usable camera, so the order returned by
                // getCameraIdList decides which camera is used.
                cameraId = id;
                break;
            }
        } catch (CameraAccessException e) {
            // An access failure leaves cameraId null, which is then reported below as no available
            // camera.
            Log.e(TAG, "Not allowed to access camera");
        }

        if (cameraId == null) {
            Log.e(TAG, "No available Camera ID has been found in this device.");
            finishWithError("No available Camera ID has been found in this device.");
        } else {
            System.out.println("Document-Capture-SDK: Use Camera2: " + useCamera2);

            if (useCamera2) {
                // On the Camera2 path frames arrive in this activity's onImageAvailable, because
                // the activity is registered as the fragment's image listener.
                Camera2Fragment fragment = new Camera2Fragment();
                fragment.setCameraId(cameraId);
                fragment.setConnectionCallback(new Camera2Callback(this));
                fragment.setImageListener(this);
                fragment.setLayout(getCameraLayoutId());
                // getPreviewSize yields either 16x9 or 640x480, and the fragment receives that as
                // its input size.
                fragment.setInputSize(getPreviewSize());
                cameraFragment = fragment;
                getFragmentManager().beginTransaction().replace(R.id.camera_container, cameraFragment).commit();
            } else {
                // On the Camera1 path this activity serves as both callback and settings source,
                // focus is locked, and the preview start is posted to the UI thread.
                legacyPreview = findViewById(R.id.camera_preview_c1);
                cameraController = new CameraOneController(getApplicationContext(), null);
                cameraController.setCallback(this);
                cameraController.setSettings(this);
                cameraController.setTextureView(legacyPreview);
                cameraController.setFocusLocked(true);
                runOnUiThread(new LegacyPreviewStarter(this));
            }
        }
    }

    /**
     * Reads every customization extra, fills in defaults for missing values and prepares the three
     * animators. It needs previewView from configureSurface for the place views' rects, and the
     * views looked up in setUpCamera, so it must run after both; onPreviewSizeChosen keeps that
     * order.
     */
    final void initFromIntent() {

        // Must be present: onFrameDetected calls captureOptions.ordinal() once detection is
        // stable.
        captureOptions = (CaptureOptions) getIntent().getSerializableExtra("captureOptions");

        flipFrontDrawable = getIntent().getIntExtra(FLIP_FRONT_IMAGE_DRAWABLE, 0);
        flipBackDrawable = getIntent().getIntExtra(FLIP_BACK_IMAGE_DRAWABLE, 0);

        // An id from the caller is resolved through the context held by DocumentScanComponentApi
        // rather than this activity; 0 uses the bundled front image.
        frontImageView.setImageDrawable(flipFrontDrawable == 0 ? this.getDrawable(R.drawable.front_transparent_2x) :
                DocumentScanComponentApi.getInstance().getContext().getDrawable(flipFrontDrawable));
        backImageView.setImageDrawable(flipBackDrawable == 0 ? this.getDrawable(R.drawable.back_transparent_2x) :
                DocumentScanComponentApi.getInstance().getContext().getDrawable(flipBackDrawable));

        // -1 is the not-given marker, so 1000 ms is used when the extra is absent; any other
        // value, including 0, is kept.
        flipFrontDuration = getIntent().getDoubleExtra(FLIP_FRONT_DURATION, -1);
        flipFrontDuration = flipFrontDuration == -1 ? 1000 : flipFrontDuration;
        flipBackDuration = getIntent().getDoubleExtra(FLIP_BACK_DURATION, -1);
        flipBackDuration = flipBackDuration == -1 ? 1000 : flipBackDuration;

        String flipTypeString = getIntent().getStringExtra(FLIP_ANIMATION);
        if (flipTypeString != null) {
            flipAnimationType = AnimationType.valueOf(flipTypeString);
        }

        // The Lottie resource and duration are read only for LOTTIE, so these fields stay 0
        // otherwise.
        if (flipAnimationType == AnimationType.LOTTIE) {
            flipLottieImage = getIntent().getIntExtra(FLIP_LOTTIE_IMAGE, 0);
            flipLottie.setAnimation(flipLottieImage);
            flipLottieDuration = getIntent().getDoubleExtra(FLIP_LOTTIE_DURATION, -1);
            // When the extra is absent the duration becomes Integer.MAX_VALUE, which prepare
            // receives as 2147483647 ms after the long cast.
            flipLottieDuration = flipLottieDuration == -1 ? Integer.MAX_VALUE : flipLottieDuration;
        }

        /* ---- Read feedback texts from resources ---- */
        tooFarText = getResources().getString(R.string.aw_doccapture_feedback_too_far);
        tooCloseText = getResources().getString(R.string.aw_doccapture_feedback_too_close);
        holdText = getResources().getString(R.string.aw_doccapture_feedback_hold);
        flipText = getResources().getString(R.string.aw_doccapture_flip_text);

        /* ---- Read boundary frames from intent ---- */
        boundaryFrameWhileDetecting = getIntent().getIntExtra(BOUNDARY_FRAME_WHILE_DETECTING, 0);
        boundaryFrameOnDetectingError = getIntent().getIntExtra(BOUNDARY_FRAME_ON_DETECTING_ERROR, 0);
        boundaryFrameOnDetection = getIntent().getIntExtra(BOUNDARY_FRAME_ON_DETECTION, 0);

        // 0 means not provided, because getIntExtra defaulted to 0 above.
        boundaryFrameWhileDetecting = boundaryFrameWhileDetecting == 0 ? R.drawable.outline_white_2x : boundaryFrameWhileDetecting;
        boundaryFrameOnDetectingError = boundaryFrameOnDetectingError == 0 ? R.drawable.outline_red_2x : boundaryFrameOnDetectingError;
        boundaryFrameOnDetection = boundaryFrameOnDetection == 0 ? R.drawable.outline_green_2x : boundaryFrameOnDetection;

        /* ---- Read "capture complete" data from intent ---- */
        enableCaptureCompletion = getIntent().getBooleanExtra(ENABLE_CAPTURE_COMPLETION, true);
        captureCompletionImage = getIntent().getIntExtra(CAPTURE_COMPLETION_IMAGE, 0);
        captureCompletionText = getResources().getString(R.string.aw_doccapture_capture_completion_text);
        captureCompletionImage = captureCompletionImage == 0 ? R.drawable.check_icon_2x : captureCompletionImage;

        /* ---- Read "place document" data from intent ---- */
        enablePlaceDocumentPrompt = getIntent().getBooleanExtra(ENABLE_PLACE_DOCUMENT, true);
        placeDocumentFrontImage = getIntent().getIntExtra(FRONT_PLACE_DOCUMENT_IMAGE, 0);
        placeDocumentBackImage = getIntent().getIntExtra(BACK_PLACE_DOCUMENT_IMAGE, 0);
        placeDocumentFrontDuration = getIntent().getDoubleExtra(FRONT_PLACE_DOCUMENT_DURATION, -1);
        // Uses the same -1 marker as the flip durations, with 2500 ms as the default for each
        // side.
        placeDocumentFrontDuration = placeDocumentFrontDuration == -1 ? 2500 : placeDocumentFrontDuration;
        placeDocumentBackDuration = getIntent().getDoubleExtra(BACK_PLACE_DOCUMENT_DURATION, -1);
        placeDocumentBackDuration = placeDocumentBackDuration == -1 ? 2500 : placeDocumentBackDuration;
        placeDocumentText = getResources().getString(R.string.aw_doccapture_place_document_text);
        placeDocumentFrontImage = placeDocumentFrontImage == 0 ? R.drawable.front_transparent_2x : placeDocumentFrontImage;
        placeDocumentBackImage = placeDocumentBackImage == 0 ? R.drawable.back_transparent_2x : placeDocumentBackImage;

        // Wrap "place document" information into objects
        frontPlaceView = new PlaceDocumentView(this, placeDocumentFrontImage, enablePlaceDocumentPrompt, placeDocumentText, R.integer.aw_doccapture_place_document_text_size, R.color.aw_doccapture_place_document_text_color, R.color.aw_doccapture_place_document_bg, R.integer.aw_doccapture_place_document_bg_alpha);
        frontPlaceView.setRect(previewView.getRect());

        backPlaceView = new PlaceDocumentView(this, placeDocumentBackImage, enablePlaceDocumentPrompt, placeDocumentText, R.integer.aw_doccapture_place_document_text_size, R.color.aw_doccapture_place_document_text_color, R.color.aw_doccapture_place_document_bg, R.integer.aw_doccapture_place_document_bg_alpha);
        backPlaceView.setRect(previewView.getRect());

        String placeDocumentFrontTypeString = getIntent().getStringExtra(PLACE_FRONT_ANIMATION);
        String placeDocumentBackTypeString = getIntent().getStringExtra(PLACE_BACK_ANIMATION);

        // A missing type string keeps the NATIVE default set where the field is declared.
        if (placeDocumentFrontTypeString != null) {
            frontPlaceAnimationType = AnimationType.valueOf(placeDocumentFrontTypeString);
        }
        if (placeDocumentBackTypeString != null) {
            backPlaceAnimationType = AnimationType.valueOf(placeDocumentBackTypeString);
        }

        if (frontPlaceAnimationType == AnimationType.LOTTIE) {
            placeDocumentFrontLottieImage = getIntent().getIntExtra(PLACE_FRONT_LOTTIE_IMAGE, 0);
            frontPlaceLottie.setAnimation(placeDocumentFrontLottieImage);
            frontLottieDuration = getIntent().getDoubleExtra(PLACE_FRONT_LOTTIE_DURATION, -1);
            frontLottieDuration = frontLottieDuration == -1 ? Integer.MAX_VALUE : frontLottieDuration;
        }
        if (backPlaceAnimationType == AnimationType.LOTTIE) {
            placeDocumentBackLottieImage = getIntent().getIntExtra(PLACE_BACK_LOTTIE_IMAGE, 0);
            backPlaceLottie.setAnimation(placeDocumentBackLottieImage);
            backLottieDuration = getIntent().getDoubleExtra(PLACE_BACK_LOTTIE_DURATION, -1);
            backLottieDuration = backLottieDuration == -1 ? Integer.MAX_VALUE : backLottieDuration;
        }

        // Reads customizable UI props
        backgroundColor = getIntent().getIntExtra(BACKGROUND_COLOR, 0);
        backgroundAlpha = getIntent().getIntExtra(BACKGROUND_ALPHA, -1);

        backgroundColor = backgroundColor == 0 ? R.color.grayBG : backgroundColor;
        backgroundAlpha = backgroundAlpha == -1 ? 127 : backgroundAlpha;

        // Initialize flip animator
        FlipEndListener flipEndListener = new FlipEndListener(this);
        switch (flipAnimationType) {
            case NATIVE:
                // Camera distance scales with screen density so the 3D flip looks alike on
                // different screens; a density of 2.0 gives 16000.
                float scale = getResources().getDisplayMetrics().density * 8000;
                cardFront.setCameraDistance(scale);
                cardBack.setCameraDistance(scale);
                flipAnimator = new CardFlipAnimator(this);
                // The long cast truncates durations to whole milliseconds; views and durations are
                // passed as parallel arrays.
                flipAnimator.prepare(new View[]{cardFront, cardBack}, new long[]{(long) flipFrontDuration, (long) flipBackDuration}, flipEndListener);
                break;
            case LOTTIE:
                flipAnimator = new LottieFlipAnimator(this);
                flipAnimator.prepare(new View[]{flipLottie}, new long[]{(long) flipLottieDuration}, flipEndListener);
                break;
            // Reached only for an AnimationType constant other than NATIVE or LOTTIE; the activity
            // then reports an error and finishes.
            default:
                Log.e(TAG, "No such an animation type.");
                finishWithError("No such an animation type.");
                break;
        }

        // Initialize "Place Document" animators
        PlaceEndListener placeEndListener = new PlaceEndListener(this);
        switch (frontPlaceAnimationType) {
            case NATIVE:
                frontAnimator = new FadePlaceAnimator(this);
                frontAnimator.prepare(new View[]{frontPlaceView}, new long[]{(long) placeDocumentFrontDuration}, placeEndListener);
                break;
            case LOTTIE:
                frontAnimator = new LottiePlaceAnimator(this);
                frontAnimator.prepare(new View[]{frontPlaceLottie}, new long[]{(long) frontLottieDuration}, placeEndListener);
                break;
            default:
                Log.e(TAG, "No such an animation type.");
                finishWithError("No such an animation type.");
                break;
        }

        switch (backPlaceAnimationType) {
            case NATIVE:
                backAnimator = new FadePlaceAnimator(this);
                backAnimator.prepare(new View[]{backPlaceView}, new long[]{(long) placeDocumentBackDuration}, placeEndListener);
                break;
            case LOTTIE:
                backAnimator = new LottiePlaceAnimator(this);
                backAnimator.prepare(new View[]{backPlaceLottie}, new long[]{(long) backLottieDuration}, placeEndListener);
                break;
            default:
                Log.e(TAG, "No such an animation type.");
                finishWithError("No such an animation type.");
                break;
        }
    }

    /**
     * Entry point for Camera2 frames. A frame is dropped, and its image closed, until
     * configureSurface has set the preview size, the fragment is ready, capture is enabled and no
     * earlier frame is still processing, so at most one frame is in flight at a time.
     */
    @Override
    public void onImageAvailable(ImageReader imageReader) {
        // Before configureSurface both sizes are 0, so the pixel buffer could not be sized yet.
        if (previewWidth == 0 || previewHeight == 0) {
            return;
        }
        if (pixels == null) {
            pixels = new int[previewWidth * previewHeight];
        }
        try {
            // acquireLatestImage discards older queued images, so a slow pipeline works on the
            // newest frame rather than a backlog.
            final Image image = imageReader.acquireLatestImage();

            if (image == null) {
                return;
            }

            if (!((Camera2Fragment) cameraFragment).ready) {
                // Each early exit closes the image so the reader can reuse its buffer; an
                // ImageReader holds a fixed number of images and stops delivering once all of them
                // are open.
                image.close();
                return;
            }

            if (captureDisabled || processing) {
                image.close();
                return;
            }

            // The frame is marked busy before copying, so frames that arrive meanwhile take the
            // early return above.
            processing = true;

            imageAvailableTime = System.currentTimeMillis();
            Trace.beginSection("imageAvailable");
            final Image.Plane[] planes = image.getPlanes();
            // The plane bytes are copied into planeBuffers, so the conversion reads those arrays
            // and not the image buffers.
            copyPlanes(planes, planeBuffers);

            // Strides are read from the image itself because rows can be padded. Plane 0's row
            // stride is kept in a field, and the second plane's row and pixel strides go to the
            // pixel reader.
            rowStride = planes[0].getRowStride();
            final int uvRowStride = planes[1].getRowStride();
            final int uvPixelStride = planes[1].getPixelStride();

            // A new reader and frame callback are built for each frame, so each one holds that
            // frame's strides and Image.
            pixelReader =
                    new PixelReaderImpl(
                            this,
                            uvRowStride,
                            uvPixelStride);

            // The image is not closed here; it is handed to the frame callback that
            // deliverPendingFrame runs later.
            frameCallback = new FrameCallbackImpl(this, image);

            if (processing) {
                // readPixels runs the pixel reader on this thread and fills pixels, which is then
                // copied into previewBitmap with a stride of previewWidth.
                previewBitmap.setPixels(readPixels(), 0, previewWidth, 0, 0, previewWidth, previewHeight);
            }

            if (processing) {
                // capturedBitmap refers to the same Bitmap object as previewBitmap, not a copy, so
                // the next frame overwrites what it shows.
                capturedBitmap = previewBitmap;
            }

            // Further work continues on the background thread; if that thread is stopped,
            // postToBackground drops the runnable.
            postToBackground(new FrameRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "OnImageAvailable Exception!");
        }
        Trace.endSection();
    }

    /**
     * Stops the inference thread while holding this activity's monitor, the same lock
     * postToBackground takes, so no runnable is posted between quitting and clearing the handler.
     * quitSafely lets messages already due run before the looper ends, and join waits for that.
     * Afterwards backgroundHandler is null, so later posts are dropped until onResume creates a
     * new thread.
     */
    protected void stopBackgroundThread() {
        synchronized (this) {
            // Clearing processing lets the first frame after a restart pass the busy check in
            // onImageAvailable.
            processing = false;

            if (backgroundThread != null) {
                backgroundThread.quitSafely();
            }
            try {
                if (!useCamera2 && cameraController != null) {
                    cameraController.open();
                }
                if (backgroundThread != null) {
                    backgroundThread.join();
                }
                backgroundThread = null;
                backgroundHandler = null;
                if (overlayController != null) {
                    overlayController.stop();
                }
            } catch (final InterruptedException e) {
                // If the join is interrupted, the thread and handler fields keep their values and
                // only the message is logged.
                Log.e(TAG, "stopBackgroundThread: " + e.getMessage());
            }
        }
    }

    /**
     * Reports one captured side. A front capture that is not final resets frames and returns,
     * leaving the session running for the back side. A final front capture and any back capture
     * report and then finish through releaseAndFinish, and the back side is always reported with
     * isComplete false. The elapsed time is posted first; a capture 3200 ms after startTime posts
     * 3200.
     */
    private void notifyCaptured(final Bitmap bitmap, final boolean isFront, final boolean isComplete) {
        postToBackground(new CaptureTimingRunnable(this, (System.currentTimeMillis() - startTime)));
        if (isFront) { // Whether this capture is the front side
            if (!isComplete) {
                DocumentScanComponentApi.getInstance().onImageCaptured(bitmap, true, false, detectionResults, null);
                frames = new ArrayList();
                return;
            } else {
                DocumentScanComponentApi.getInstance().onImageCaptured(bitmap, true, true, detectionResults, null);
            }
        } else {
            DocumentScanComponentApi.getInstance().onImageCaptured(bitmap, false, false, detectionResults, null);
        }
        releaseAndFinish();
    }

    /**
     * Runs the overlay change on the UI thread; callers pass null at their reset points.
     */
    private void showOverlay(OverlayView newOverlay) {
        this.runOnUiThread(new OverlayShowRunnable(
                this,
                newOverlay
        ));
    }

    /**
     * Shows the place-document prompt for the chosen side. When the prompt is disabled, no
     * animator runs: capture is enabled at once and, for Camera1, the flash is turned off.
     */
    private void playAnimation(boolean front) {
        if (!enablePlaceDocumentPrompt) {
            captureDisabled = false;

            if (!useCamera2) {
                cameraController.setFlash(false);
            }

            return;
        }

        // true selects frontAnimator and false selects backAnimator; a start failure ends the
        // session with the exception's message.
        try {
            (front ? frontAnimator : backAnimator).start();
        } catch (AnimationException e) {
            e.printStackTrace();
            finishWithError(e.getMessage());
        }
    }

    /**
     * Tears the session down: stops the background thread, drops references and recycles the three
     * bitmaps before finish(). It runs under the activity's monitor, so it cannot interleave with
     * onPause, onResume or postToBackground. No frame or bitmap field may be used afterwards,
     * since the bitmaps are recycled and the buffers are null.
     */
    private void releaseAndFinish() {
        synchronized (this) {
            stopBackgroundThread();
            if (overlayController != null) {
                overlayController.stop();
            }
            imageDetector = null;
            legacyPreview = null;
            progressDialog = null;
            previewView = null;
            frameCallback = null;
            pixelReader = null;
            backgroundThread = null;
            overlayController = null;
            // capturedBitmap and previewBitmap can be the same object, because onImageAvailable
            // and onJpegCaptured assign them together.
            if (capturedBitmap != null) {
                capturedBitmap.recycle();
            }
            if (previousBitmap != null) {
                previousBitmap.recycle();
            }
            if (previewBitmap != null) {
                previewBitmap.recycle();
            }
            pixels = null;
            jpegData = null;
            planeBuffers = null;
            finish();
        }
    }

    /**
     * Starts the back-side pass: restarts the timer, clears the overlay, shows the back place
     * prompt, then requests the next frame so detection resumes.
     */
    final void restartCapture() {
        startTime = System.currentTimeMillis();
        showOverlay(null);
        playAnimation(false);
        deliverPendingFrame();
    }

    /**
     * Shows the flip text overlay and starts the configured flip animator; an AnimationException
     * ends the session with its message.
     */
    final void showFlipAnimation() {
        try {
            showOverlay(flipView);
            flipAnimator.start();
        } catch (AnimationException e) {
            e.printStackTrace();
            finishWithError(e.getMessage());
        }
    }

    /**
     * Returns 16x9 only when the display's width/height ratio times 9 equals 16 exactly in float
     * arithmetic, and 640x480 otherwise. In portrait, 1080 x 1920 gives 0.5625, and 0.5625 times 9
     * is 5.0625, so the default is used.
     */
    protected Size getPreviewSize() {
        Resources resources = getApplicationContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float aspectRatio = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;

        if (16.f == 9.f * aspectRatio) {
            return new Size(16, 9);
        } else {
            return DEFAULT_PREVIEW_SIZE;
        }
    }

    /**
     * Builds the preview once the camera reports its preview size. configureSurface creates
     * previewView, initFromIntent reads it for the place views, and createOverlayViews needs the
     * texts and place views that initFromIntent made, so this order must hold. The configuration
     * orientation is passed as the second argument. PreviewReadyRunnable runs 500 ms later on the
     * calling thread's looper.
     */
    @Override
    public void onPreviewSizeChosen(final int width, final int height, final int previewSizeWidth, final int previewSizeHeight) {
        configureSurface(new Size(previewSizeWidth, previewSizeHeight), getResources().getConfiguration().orientation);
        initFromIntent();
        createOverlayViews();
        new Handler().postDelayed(new PreviewReadyRunnable(this), 500);
    }

    /**
     * Any camera error ends the session with an error report.
     */
    @Override
    public void onCameraErrorOccurred(int errorCode, String message) {
        Log.e(TAG, "onCameraErrorOccurred: " + message);
        finishWithError(message);
    }

    /**
     * Only stores the reference; releaseAndFinish recycles it.
     */
    @Override
    public void setPreviousBitmap(Bitmap bitmap) {
        previousBitmap = bitmap;
    }

    @Override
    public void showBitmap(Bitmap bitmap, int sensorOrientation) {
        showBitmapOnUi(bitmap, sensorOrientation);
    }

    /**
     * Camera1 capture result: keeps the JPEG bytes for deliverPendingFrame, points both bitmap
     * fields at the given bitmap and continues on the background thread.
     */
    @Override
    public void onJpegCaptured(Bitmap bitmap, byte[] jpegData) {
        this.jpegData = jpegData;

        previewBitmap = capturedBitmap = bitmap;
        postToBackground(new JpegRunnable(this));
    }

    /* ---- Camera2 methods, fields and classes ---- */
    byte[][] planeBuffers = new byte[3][];
    /**
     * Each converted frame is written into this single bitmap, which configureSurface creates.
     * planeBuffers above holds three plane copies that copyPlanes allocates on first use and
     * releaseAndFinish nulls.
     */
    Bitmap previewBitmap;
    protected int previewWidth;
    protected int previewHeight;
    /**
     * Row stride of plane 0 from the most recent frame taken for processing.
     */
    int rowStride;
    /**
     * Both are rebuilt for each frame in onImageAvailable; deliverPendingFrame runs frameCallback
     * and readPixels runs pixelReader.
     */
    private Runnable frameCallback;
    private Runnable pixelReader;

    /**
     * Creates and attaches the Camera2 preview view and the ARGB bitmap that frames are drawn
     * into. onPreviewSizeChosen passes the configuration orientation, where 2 is
     * ORIENTATION_LANDSCAPE. In landscape the view's aspect is width by height; otherwise the two
     * are swapped, so 640 x 480 in portrait gives 480 x 640.
     */
    public void configureSurface(Size previewSize, int sensorOrientation) {
        previewWidth = previewSize.getWidth();
        previewHeight = previewSize.getHeight();

        this.sensorOrientation = sensorOrientation - getDisplayRotationDegrees();

        previewView = new AutoFitTextureView(this);

        previewView.aspectTextureView(sensorOrientation == 2 ? previewWidth : previewHeight,
                sensorOrientation == 2 ? previewHeight : previewWidth);

        previewView.setSurfaceTextureListener(surfaceListener);

        previewView.setOpaque(false);

        cameraPreview.addView(previewView);

        // Raised to the front of cameraPreview's children; createOverlayViews later adds and
        // raises the prompt views above it.
        previewView.bringToFront();
        previewView.post(new PreviewLayoutRunnable(this));

        // ARGB_8888 uses 4 bytes per pixel, so 640 x 480 needs 1228800 bytes.
        previewBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onDetectionEvent(DetectionEvent event) {
        runOnUiThread(new DetectionEventRunnable(this, event));
    }

    /**
     * Drives the capture state machine from each detection result. Every non-INVALID frame is
     * recorded. A good frame grows detectionCount and the DetectionHistory, while a failed frame
     * resets detectionCount to 0 so the next good one starts a new history. Paths that keep
     * detecting end with deliverPendingFrame to request another frame. Capture paths instead hand
     * off to notifyCaptured, a delayed capture or a background capture.
     */
    @Override
    public void onFrameDetected(Boolean ok, Boolean isInterrupted, Bitmap bitmap,
                                ArrayList corners, long imageTime, long frameTime,
                                FrameStatus frameStatus) {
        //  Camera is not yet enabled
        if (useCamera2 && !((Camera2Fragment) cameraFragment).ready) {
            deliverPendingFrame();
            return;
        }
        // Invalid frames are not recorded
        if (frameStatus != FrameStatus.INVALID) {
            // Times are stored as strings: an imageTime of 40 and a frameTime of 15 become "40"
            // and "15", with "0" as the third value.
            DocCaptureFrame newFrame = new DocCaptureFrame(frameStatus.toString(), false, null, new TimeDuration(imageTime + "", frameTime + "", "0"), new Corners(corners));
            frames.add(newFrame);
        }
        if (ok) {
            detectionCount++;
            // The first good frame of a run only switches to the hold feedback and starts a fresh
            // history; it never captures.
            if (detectionCount == 1) {
                showDetectionState(DetectionEvent.ON_DETECTION);
                showOverlay(feedbackHoldView);
                detectionHistory = new DetectionHistory();
                deliverPendingFrame();
                return;
            }
            // A frame the history rejects keeps the hold feedback and asks for another frame
            // without capturing.
            if (!detectionHistory.addFrame(new DetectionFrame(corners, isInterrupted))) {
                showDetectionState(DetectionEvent.ON_DETECTION);
                showOverlay(feedbackHoldView);
                deliverPendingFrame();
                return;
            }
            // On the back side, any frame the history accepts is captured after a one-second delay
            // while the completion overlay shows, without the stability check used for the front.
            if (!frontSideNext) {
                showCorners(null);
                showDetectionState(DetectionEvent.ON_DETECTION);
                showOverlay(captureCompletionView);
                new Handler().postDelayed(new DelayedCaptureRunnable(this, bitmap), 1000L);
                return;
            }
            // Each case matches the declaration position of a CaptureOptions constant. Traced for
            // ordinal 1 on the front: the image is reported as not complete, detectionCount
            // returns to 0 and frontSideNext becomes false. The next run of good frames then
            // reaches the back-side branch above.
            if (detectionHistory.isStable()) {
                switch (captureOptions.ordinal()) {
                    case 0:
                        // Capture finishes after this side
                        notifyCaptured(bitmap, frontSideNext, true);
                        showCorners(null);
                        showDetectionState(DetectionEvent.ON_DETECTION);
                        showOverlay(captureCompletionView);
                        return;
                    case 1:
                        // Capture this side, then ask for the other one
                        notifyCaptured(bitmap, frontSideNext, false);
                        showCorners(null);
                        showDetectionState(DetectionEvent.WHILE_DETECTING);
                        showOverlay(null);
                        detectionCount = 0;
                        frontSideNext = false;
                        showFlipPrompt();
                        return;
                    case 2:
                        showOverlay(null);
                        hidePrompts();
                        // Ordinal 2 neither notifies nor finishes here; the capture continues in
                        // CaptureRunnable on the background thread.
                        postToBackground(new CaptureRunnable(this, bitmap));
                        return;
                    case 3:
                        // Whether the other side is still needed depends on the detection history
                        wasCaptureComplete = detectionHistory.isCaptureComplete();
                        notifyCaptured(bitmap, frontSideNext, wasCaptureComplete);
                        showCorners(null);
                        if (wasCaptureComplete) {
                            showDetectionState(DetectionEvent.ON_DETECTION);
                            showOverlay(captureCompletionView);
                            return;
                        }
                        showDetectionState(DetectionEvent.WHILE_DETECTING);
                        showOverlay(null);
                        detectionCount = 0;
                        frontSideNext = false;
                        showFlipPrompt();
                        return;
                    default:
                        return;
                }
            }
        } else {
            // Only INVALID frames reset the feedback to the detecting state; other failed frames
            // keep the current overlay but still reset the count.
            if (frameStatus == FrameStatus.INVALID) {
                showDetectionState(DetectionEvent.WHILE_DETECTING);
                showOverlay(null);
            }
            detectionCount = 0;
            deliverPendingFrame();
        }
    }

    /**
     * Posts under the activity's monitor so it cannot race stopBackgroundThread. When no
     * background thread exists, before onResume or after onPause, the runnable is dropped
     * silently.
     */
    protected void postToBackground(Runnable runnable) {
        synchronized (this) {
            if (backgroundHandler != null) {
                backgroundHandler.post(runnable);
            }
        }
    }

    /**
     * Reports the failure with a null bitmap and both side flags false, then tears down and
     * finishes. It also works before onResume, because releaseAndFinish null-checks the background
     * thread and the overlay controller.
     */
    public void finishWithError(String errorMessage) {
        DocumentScanComponentApi.getInstance().onImageCaptured(null, false, false, detectionResults, errorMessage);
        releaseAndFinish();
    }

    @Override
    public void onCornersDetected(ArrayList corners) {
        showCorners(corners);
    }

    /**
     * State changes reported by the camera side are ignored.
     */
    @Override
    public void onCaptureStateChanged(boolean isCaptureComplete, boolean sessionStateFront, boolean documentStateFront) {
    }

    /**
     * Copies each plane's remaining bytes into a reused array. An array is allocated only the
     * first time, at the buffer's capacity, and get fills exactly its length. Later frames
     * therefore need at least that many remaining bytes, or get throws BufferUnderflowException.
     * planeBuffers has three slots, so at most three planes fit.
     */
    protected void copyPlanes(Image.Plane[] planes, byte[][] planeBuffers) {
        for (int i = 0; i < planes.length; ++i) {
            final ByteBuffer buffer = planes[i].getBuffer();
            if (planeBuffers[i] == null) {
                planeBuffers[i] = new byte[buffer.capacity()];
            }
            buffer.get(planeBuffers[i]);
        }
    }

    /**
     * Layout for the Camera2 fragment; it is overridable.
     */
    protected int getCameraLayoutId() {
        return R.layout.camera_connection_fragment;
    }

    /**
     * resultCode is forwarded as given; showBitmap passes the sensor orientation in that position.
     */
    public void showBitmapOnUi(Bitmap image, int resultCode) {
        runOnUiThread(new BitmapShowRunnable(this, image, resultCode));
    }

    public void showDetectionState(DetectionEvent detectionEvent) {
        runOnUiThread(new DetectionStateRunnable(this, detectionEvent));
    }

    public void showCorners(ArrayList points) {
        runOnUiThread(new CornersRunnable(this, points));
    }

    // YUV -> ARGB
    protected int[] readPixels() {
        // Runs the current pixel reader on the caller's thread and returns the shared pixels
        // array. The result is overwritten by the next frame, and pixelReader must already have
        // been set by onImageAvailable.
        pixelReader.run();
        return pixels;
    }

    /**
     * Maps the display's rotation constant to degrees, from 0 for ROTATION_0 up to 270 for
     * ROTATION_270; an unknown value counts as 0.
     */
    protected int getDisplayRotationDegrees() {
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Each touch event is first passed to the connect hook and then dispatched normally; the
     * return value comes from the normal dispatch alone.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AppConnectInternal.dispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Created with the activity instance during construction and attached to previewView in
     * configureSurface.
     */
    private final TextureView.SurfaceTextureListener surfaceListener = new SurfaceTextureHandler(this);

    public void resetFeedback() {
        runOnUiThread(new ResetRunnable(this));
    }

    /**
     * Requests the next frame. For Camera2 it runs the callback built for the last processed Image
     * on the caller's thread, and does nothing before the first frame. For Camera1 it passes the
     * last JPEG bytes to savePicture.
     */
    protected void deliverPendingFrame() {
        if (useCamera2) {
            if (frameCallback != null) frameCallback.run();
        } else {
            cameraController.savePicture(jpegData);
        }
    }
    /* ---- ---- */

    protected void createOverlayViews() {
        // Builds the five feedback overlays from the texts and ids that initFromIntent loaded, so
        // it must run after it. The ids given here are integer, color and alpha resources, not raw
        // values.
        feedbackHoldView = new HoldFeedbackView(
                this,
                holdText,
                R.integer.aw_doccapture_feedback_hold_text_size,
                R.color.aw_doccapture_feedback_hold_text_color,
                R.color.aw_doccapture_feedback_hold_bg,
                R.integer.aw_doccapture_feedback_hold_bg_alpha);
        tooFarView = new TooFarFeedbackView(
                this,
                tooFarText,
                R.integer.aw_doccapture_feedback_too_far_text_size,
                R.color.aw_doccapture_feedback_too_far_text_color,
                R.color.aw_doccapture_feedback_too_far_bg,
                R.integer.aw_doccapture_feedback_too_far_bg_alpha
        );
        tooCloseView = new TooCloseFeedbackView(
                this,
                tooCloseText,
                R.integer.aw_doccapture_feedback_too_close_text_size,
                R.color.aw_doccapture_feedback_too_close_text_color,
                R.color.aw_doccapture_feedback_too_close_bg,
                R.integer.aw_doccapture_feedback_too_close_bg_alpha
        );
        captureCompletionView = new CaptureCompletionView(
                this,
                captureCompletionText,
                R.integer.aw_doccapture_capture_completion_text_size,
                R.color.aw_doccapture_capture_completion_text_color,
                R.color.aw_doccapture_capture_completion_bg,
                R.integer.aw_doccapture_capture_completion_bg_alpha,
                captureCompletionImage,
                enableCaptureCompletion
        );
        flipView = new FlipTextView(
                this,
                flipText,
                R.integer.aw_doccapture_flip_text_size,
                R.color.aw_doccapture_flip_text_color,
                R.color.aw_doccapture_flip_text_bg,
                R.integer.aw_doccapture_flip_text_bg_alpha);

        // Only the two place views and the flip text are added to cameraPreview in this method.
        cameraPreview.addView(frontPlaceView);
        cameraPreview.addView(backPlaceView);
        cameraPreview.addView(flipView);

        // bringToFront moves a view to the end of its parent's drawing order, so within
        // cameraPreview the later call wins and flipView ends above the place views and
        // previewView.
        cardBack.bringToFront();
        cardFront.bringToFront();
        frontPlaceLottie.bringToFront();
        backPlaceLottie.bringToFront();
        flipLottie.bringToFront();
        flipView.bringToFront();

        // Every prompt starts hidden until a prompt or animation step shows it.
        cardBack.setVisibility(View.INVISIBLE);
        cardFront.setVisibility(View.INVISIBLE);

        frontPlaceView.setVisibility(View.INVISIBLE);
        backPlaceView.setVisibility(View.INVISIBLE);

        frontPlaceLottie.setVisibility(View.INVISIBLE);
        backPlaceLottie.setVisibility(View.INVISIBLE);
        flipLottie.setVisibility(View.INVISIBLE);
    }

    // Show & hide prompts in UI!

    public void showFlipPrompt() {
        // Both prompt helpers defer to the UI thread, so onFrameDetected can call them from any
        // thread.
        runOnUiThread(new FlipPromptRunnable(this));
    }

    public void hidePrompts() {
        runOnUiThread(new HidePromptsRunnable(this));
    }

    /* ---- Life cycle methods ---- */

    @Override
    public void onBackPressed() {
        // Back navigation is reported as an error with the message "Back", and releaseAndFinish
        // replaces the default back handling.
        DocumentScanComponentApi.getInstance().onImageCaptured(null, false, false, detectionResults, "Back");
        releaseAndFinish();
    }

    @Override
    protected void onDestroy() {
        // Switching to an empty layout before super.onDestroy lets the window drop its references
        // to the camera and overlay views; the gc call is only a request.
        setContentView(R.layout.view_null);
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        synchronized (this) {
            // The thread stops before paused is set and before super.onPause, all under the same
            // lock that onResume holds.
            stopBackgroundThread();
            paused = true;
            super.onPause();
        }
    }

    @Override
    protected void onResume() {
        synchronized (this) {
            super.onResume();
            // A new HandlerThread is created on every resume, because onPause quits and clears the
            // previous one.
            backgroundThread = new HandlerThread("inference");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
            runOnUiThread(new ResumeRunnable(this));
            // On later resumes the Camera2 overlay controller is restarted, since
            // stopBackgroundThread stopped it during onPause.
            if (!firstResume) {
                if (useCamera2) {
                    overlayController.start();
                }
            }

            // The overlays are null until onPreviewSizeChosen has run, so the first resume skips
            // these.
            if (feedbackHoldView != null) {
                feedbackHoldView.setVisibility(View.INVISIBLE);
            }
            if (tooFarView != null) {
                tooFarView.setVisibility(View.INVISIBLE);
            }
            if (tooCloseView != null) {
                tooCloseView.setVisibility(View.INVISIBLE);
            }
            if (captureCompletionView != null) {
                captureCompletionView.setVisibility(View.INVISIBLE);
            }
            if (flipView != null) {
                flipView.setVisibility(View.INVISIBLE);
            }
            // previewView is hidden only on the Camera1 path.
            if (previewView != null && !useCamera2) {
                previewView.setVisibility(View.INVISIBLE);
            }
            showDetectionState(null);
            showOverlay(null);
            paused = false;
        }
    }
    /* ---- ---- */
}
