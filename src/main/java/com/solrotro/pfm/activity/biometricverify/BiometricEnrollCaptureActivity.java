/*
 * Runs one screen of an eye-biometric enrollment: it connects a camera preview through
 * BiometricVerifier's service client, starts enrollment, and reports the outcome to the backend
 * through ServiceLauncher. The first scan-button tap calls connect; the listener's onWindowAdded
 * then moves the overlay views into separate windows and calls doActualEnrollment, which calls
 * enrollUser. Numbered service events, eye-status events and move-target events then drive the
 * pose prompts, progress bar, scanning line and moving target. enrollmentCompleted either sends an
 * activation request carrying the public key or reports the failure through sendEnrollResult. The
 * listener and the button handler share the progress fields, captureStage, scanningAnimating, the
 * restart flags and the timeout handler, so each path resets or checks them before acting.
 */
package com.solrotro.pfm.activity.biometricverify;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midator.evserviceinterface.client.EVComplianceAbortException;
import com.midator.evserviceinterface.client.EVEnrollCompletion;
import com.midator.evserviceinterface.client.EVLicense;
import com.midator.evserviceinterface.client.EVMonitorLogData;
import com.midator.evserviceinterface.client.EVRegisterCompletion;
import com.midator.evserviceinterface.client.EVServiceBusyException;
import com.midator.evserviceinterface.client.EVServiceClient;
import com.midator.evserviceinterface.client.EVServiceException;
import com.midator.evserviceinterface.client.EVServiceListener;
import com.midator.evserviceinterface.client.EVVerifyCompletion;
import com.midator.evserviceinterface.client.event.EVEyeRegionsChangedEvent;
import com.midator.evserviceinterface.client.event.EVEyeRegionsChangedListener;
import com.midator.evserviceinterface.client.event.EVEyeStatusChangedEvent;
import com.midator.evserviceinterface.client.event.EVEyeStatusChangedListener;
import com.midator.evserviceinterface.client.event.EVMoveTargetEvent;
import com.midator.evserviceinterface.client.event.EVMoveTargetListener;
import com.midator.evserviceinterface.constants.EVEnums;
import com.midator.evserviceinterface.constants.EVEvents;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.bean.DummyOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.settings.biometric.BiometricActivationMobileInput;
import com.solrotro.pfm.input.settings.biometric.BiometricProcessActivationMobileInput;
import com.solrotro.pfm.output.settings.biometric.BiometricActivationMobileOutput;
import com.solrotro.pfm.output.settings.biometric.BiometricProcessActivationMobileOutput;

import java.lang.ref.WeakReference;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import app.core.BiometricActivationMobileOutputSpec;
import app.core.BiometricProcessActivationMobileOutputSpec;
import app.core.BiometricUtils;
import app.core.BiometricVerifier;
import app.core.FullScreenDialog;
import app.core.ReflectionLoader2;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

/**
 * Activity step that owns the enrollment controller, its single listener and every capture view.
 * The listener callbacks and the scan-button handler read and write the same fields below, so the
 * meaning of each flag matters when changing either side.
 */
public class BiometricEnrollCaptureActivity extends BaseAppStepActivity {

    public static final String TAG = BiometricEnrollCaptureActivity.class.getSimpleName();

    private ViewGroup contentView;

    private View videoPreview;

    /**
     * Initial pose prompt: resetProgress shows it, and doActualEnrollment and the start of each
     * capture session hide it.
     */
    View poseImageZero;

    View poseImageOne;

    View poseImageTwo;

    /**
     * Frame around the capture area. setTargetSuccess is driven by eye status, and its innerWidth
     * and innerHeight size the scanning line and the length of its sweep.
     */
    BiometricCaptureTargetRectangle captureTarget;
    ViewGroup overlayView;
    TextView counterText;
    TextView poseNotificationText;
    TextView topNotificationText;

    /**
     * Container for the moving target. Its measured size minus the target's measured size bounds
     * the positions requested by move-target events, so the target always stays inside it.
     */
    ViewGroup movingTargetOverlay;
    View movingTarget;
    View movingTargetInner;
    /**
     * Scanning line that addVideoOverlays re-parents into the moving-target window. It is visible
     * only while scanningAnimating is true.
     */
    ViewGroup scanningLine;

    /**
     * One button covers starting, continuing after a pose prompt, restarting after a rollback and
     * leaving the screen. The click handler picks among these using captureStage,
     * enrollmentIncomplete, scanStarted and needsRestart, in that order.
     */
    Button scanAgainButton;

    /**
     * Read from the USER_ID intent extra in createContentView. It is passed to enrollUser and
     * saved locally once enrollment succeeds.
     */
    String userId;

    /**
     * Created in onBundleReady. Its client field stays null if building the service client threw
     * VerifyError, so most uses check client before calling it.
     */
    BiometricVerifier enrollController;

    /**
     * Generated once per content view. The public half goes to the backend on success; the encoded
     * private half is handed to enrollUser.
     */
    private KeyPair keyPair;
    byte[] privateKeyEncoded;

    // Run a timer in case we don't complete the enroll process.
    Handler timeoutHandler;
    /**
     * Releases the camera and finishes the activity. It is posted when a capture step ends (event
     * 162) and removed on eye-status changes, on a new session (161), on completion (165) and on
     * pause.
     */
    Runnable timeoutRunnable;
    /**
     * Stays 0 until enrollUser returns without throwing, then becomes 240. The timeout post uses
     * 180 seconds while it is still 0.
     */
    int timeoutSeconds;

    /**
     * Both windows are created in addVideoOverlays and dismissed in removeVideoOverlays; each
     * hosts a view that was detached from the activity layout.
     */
    FullScreenDialog overlayWindow;
    FullScreenDialog movingTargetWindow;

    /**
     * Geometry of the overlay, read once while the view still sits in the laid-out activity. An
     * overlayWidth of 0 means it has not been captured yet.
     */
    int overlayWidth;
    int overlayHeight;
    int overlayTop;
    int overlayLeft;

    /**
     * The same geometry for the moving-target container. The window built from it uses x 0 rather
     * than the captured left.
     */
    int movingTargetOverlayWidth;
    int movingTargetOverlayHeight;
    int movingTargetOverlayTop;
    int movingTargetOverlayLeft;

    /**
     * Guards against adding the windows twice. addVideoOverlays and removeVideoOverlays both hold
     * this object's monitor while they read or change it.
     */
    boolean overlaysAdded;

    /**
     * Set on the first scan-button tap so that connect runs only once per content view.
     */
    boolean scanStarted;
    /**
     * Set by resetProgress after a rollback. The next tap then calls doActualEnrollment directly,
     * because the preview is already connected.
     */
    boolean needsRestart;

    ProgressBar progressBar;

    /**
     * Highest step reported so far; updateProgress never lets it fall back except when it is 0.
     */
    int currentProgress;
    int totalSteps;
    int sessionStepsRemaining;
    /**
     * Value last drawn on the bar, always in the range 0 to 100.
     */
    int progressValue;
    /**
     * Set by event 160 and cleared by event 165. While it is set and captureStage is 0, a
     * scan-button tap reports a failed result instead of scanning.
     */
    boolean enrollmentIncomplete;
    /**
     * True while the sweep animation is attached to scanningLine. startScanningAnimation and every
     * stop path check it, so the animation is neither started twice nor cleared when absent.
     */
    boolean scanningAnimating = false;

    /**
     * Counts 162 events that carry is_finished false. It selects the pose prompt, and any value
     * above 0 makes the button continue the session rather than start it; resetProgress and
     * createContentView set it back to 0.
     */
    private int captureStage = 0;

    /**
     * The single listener instance passed to the EVServiceClient constructor in onBundleReady.
     */
    private EVServiceListener serviceListener = new EnrollEventListener();

    private EVEnums.EyeStatus eyeStatus = EVEnums.EyeStatus.None;

    /**
     * Receives every callback from the service client. Window callbacks set up the overlays and
     * start enrollment, numeric events drive prompts and progress, move events drive the moving
     * target, and enrollmentCompleted ends the flow.
     */
    private final class EnrollEventListener implements EVServiceListener, EVEyeRegionsChangedListener, EVEyeStatusChangedListener,
            EVMoveTargetListener {

        private EnrollEventListener() {
        }

        @Override
        public void onServiceAvailable() {
            if (GBApplication.isLoggingEnabled()) {
                Log.d(TAG, "EVListener.onServiceAvailable() called");
            }

            // The liveness setting decides whether the step counter is shown. Any value other than
            // Fastest or Balanced removes counterText from its parent and nulls the field, which
            // is why every later use of counterText checks for null.
            String settingLivenessLevel = (String) BiometricVerifier.getSettings().get("LivenessLevel");

            if ((settingLivenessLevel.equals("Fastest") || settingLivenessLevel
                    .equals("Balanced")) == false) {
                if (counterText != null) {
                    ((ViewGroup) counterText.getParent()).removeView(counterText);
                }

                counterText = null;
            }
        }

        @Override
        public void onWindowAdded() {
            if (GBApplication.isLoggingEnabled()) {
                Log.d(TAG, "EVListener.onWindowAdded() called");
            }

            // Overlays can only be measured and moved once the preview window exists, so this
            // callback is where enrollment really starts after connect.
            BiometricEnrollCaptureActivity.this.addVideoOverlays();

            doActualEnrollment();
        }

        @Override
        public void onWindowRemoved() {
            if (GBApplication.isLoggingEnabled()) {
                Log.d(TAG, "EVListener.onWindowRemoved() called");
            }
        }

        @Override
        public void onWindowFailure() {
            if (GBApplication.isLoggingEnabled()) {
                Log.e(TAG, "EVListener.onWindowFailure() called.");
            }
            // A failed preview window is reported with result 96 and abort_none, which also resets
            // the screen through resetProgress.
            sendEnrollResult(
                    96,
                    EVEnums.abort_reason.abort_none.getCode(),
                    "EVListener.onWindowFailure() called.");
        }

        @Override
        public void registrationCompleted(final EVRegisterCompletion event) {
        }

        @Override
        public void onShowDarkScreen() {
        }

        @Override
        public void onHideDarkScreen() {
        }

        @Override
        public void handleEvent(final EVEyeRegionsChangedEvent event) {
        }

        @Override
        public void handleEvent(final EVEyeStatusChangedEvent event) {
            // The status is stored before the null check, so a null event still overwrites the
            // previous status.
            eyeStatus = event.getEyeStatus();

            if (GBApplication.isLoggingEnabled()) {
                Log.d(TAG, "Handle EVEyeStatusChangedEvent: status=" + String.valueOf(eyeStatus));
            }

            if (eyeStatus == null) {
                return;
            }

            // The target is first marked unsuccessful and only Okay sets it back to true. The hint
            // strings cover NoEye, TooFarAway and TooClose; any other status leaves the previous
            // hint text in place.
            captureTarget.setTargetSuccess(false);
            topNotificationText.setVisibility(View.VISIBLE);

            switch (eyeStatus) {
                case Okay:
                    captureTarget.setTargetSuccess(true);
                    topNotificationText.setText("");
                    break;
                case NoEye:
                    topNotificationText.setText(getResources().getString(R.string.BY));
                    break;
                case TooFarAway:
                    topNotificationText.setText(getResources().getString(R.string.BV));
                    break;
                case TooClose:
                    topNotificationText.setText(getResources().getString(R.string.BW));
                    break;
                default:
                    break;
            }

            // Any eye-status report shows the capture is active, so a pending timeout is
            // cancelled.
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
        }

        @Override
        public void handleEvent(final int eventCode, final Map<String, String> properties) {
            switch (eventCode) {
                case 160:
                    enrollmentIncomplete = true;
                    break;

                case 161:
                    // Event 161 starts a capture session: it shows the remaining-step count, hides
                    // every pose prompt and the button, restarts the sweep and cancels the
                    // timeout.
                    int remaining = EVEvents.getParameter("session_steps_remaining", properties, Integer.class);
                    if (counterText != null) {
                        counterText.setText(String.valueOf(remaining));
                    }
                    poseNotificationText.setVisibility(View.GONE);
                    poseImageZero.setVisibility(View.GONE);
                    poseImageOne.setVisibility(View.GONE);
                    poseImageTwo.setVisibility(View.GONE);
                    if (counterText != null) {
                        counterText.setVisibility(View.VISIBLE);
                    }
                    scanAgainButton.setVisibility(View.GONE);
                    startScanningAnimation();
                    if (timeoutHandler != null) {
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                    }
                    break;

                case 162:
                    // Event 162 ends a capture step. When is_finished is false the user must
                    // change pose: the scan stops and captureStage picks the prompt.
                    boolean success = EVEvents.getParameter("is_finished", properties, Boolean.class);
                    if (!success) {
                        if (counterText != null) {
                            counterText.setVisibility(View.GONE);
                        }
                        scanAgainButton.setVisibility(View.GONE);
                        if (scanningAnimating) {
                            scanningLine.setVisibility(View.GONE);
                            scanningLine.clearAnimation();
                            scanningAnimating = false;
                        }

                        // Worked example: the first unfinished 162 gives stage 1 with poseImageOne
                        // and BR, the second gives stage 2 with poseImageTwo and BT, the third
                        // gives BS, and the fourth and later give BQ.
                        captureStage++;
                        if (captureStage == 1) {
                            poseImageOne.setVisibility(View.VISIBLE);
                            poseNotificationText.setText(getResources().getString(R.string.BR));
                        } else if (captureStage == 2) {
                            poseImageTwo.setVisibility(View.VISIBLE);
                            poseNotificationText.setText(getResources().getString(R.string.BT));
                        } else if (captureStage == 3) {
                            poseImageTwo.setVisibility(View.VISIBLE);
                            poseNotificationText.setText(getResources().getString(R.string.BS));
                        } else {
                            poseImageTwo.setVisibility(View.VISIBLE);
                            poseNotificationText.setText(getResources().getString(R.string.BQ));
                        }

                        poseNotificationText.setVisibility(View.VISIBLE);
                        scanAgainButton.setVisibility(View.VISIBLE);

                    }
                    // These steps run whether or not is_finished was true.
                    if (counterText != null) {
                        counterText.setVisibility(View.GONE);
                    }

                    captureTarget.setTargetSuccess(true);

                    // A new Handler is bound to the current thread's looper. The delay is seconds
                    // times 1000: 240 gives 240000 ms, or 180000 ms while timeoutSeconds is still
                    // 0.
                    timeoutHandler = new Handler();
                    timeoutHandler.postDelayed(timeoutRunnable, (timeoutSeconds != 0 ? timeoutSeconds : 180) * 1000);

                    break;

                case 164:
                    // Retrieve the number of completed steps and total steps for this capture session.
                    int step = EVEvents.getParameter("step_completed", properties, Integer.class);
                    int total = EVEvents.getParameter("total_steps", properties, Integer.class);
                    // All three values are read from the event's property map, converted to
                    // Integer by EVEvents.getParameter.
                    int remain = EVEvents.getParameter("session_steps_remaining", properties, Integer.class);

                    // Update progress status for the capture session.
                    updateProgress(step, total, remain, false);
                    break;

                // Event 165 completes the session. Calling updateProgress with the stored values
                // and finished true forces the bar to 100; the incomplete flag and the timeout are
                // cleared.
                case 165:
                    if (counterText != null) {
                        counterText.setVisibility(View.GONE);
                    }
                    enrollmentIncomplete = false;
                    updateProgress(currentProgress, totalSteps, sessionStepsRemaining, true);
                    if (timeoutHandler != null) {
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void handleEvent(final EVMoveTargetEvent event) {
            // getPositionInWindow scales the event into the free area of the overlay (overlay size
            // minus target size), so the target's top-left corner never leaves the container.
            final int duration = event.getAnimationMSDuration();
            final Point position = event.getPositionInWindow(
                    movingTargetOverlay.getMeasuredWidth() - movingTarget.getMeasuredWidth(),
                    movingTargetOverlay.getMeasuredHeight() - movingTarget.getMeasuredHeight());

            // Visibility changes only when it differs from what the event asks for; otherwise the
            // event is a plain move and is only logged.
            if ((movingTarget.getVisibility() == View.VISIBLE) != event.isTargetVisible()) {
                if (GBApplication.isLoggingEnabled()) {
                    Log.d(TAG, (event.isTargetVisible() ? "SHOW" : "HIDE") + " target at " + position.x + ", " + position.y);
                }
                movingTarget.setVisibility(event.isTargetVisible() ? View.VISIBLE : View.INVISIBLE);
            } else {
                if (GBApplication.isLoggingEnabled()) {
                    Log.d(TAG, "MOVE target to (" + position.x + ", " + position.y + ") in " + duration + " ms");
                }
            }

            // The breathing animation is stopped before moving; finishTargetMove restarts it if
            // the target is visible.
            movingTargetInner.clearAnimation();

            if (duration > 0) {
                // Deltas are relative to the target's current layout position. For example, left
                // 100 and a requested x of 250 give a translation of 150.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, position.x - movingTarget.getLeft(), 0, position.y -
                        movingTarget.getTop());
                translateAnimation.setDuration(duration);
                // fillAfter keeps the target at its end position until finishTargetMove replaces
                // the translation with margins.
                translateAnimation.setFillAfter(true);
                translateAnimation.setFillEnabled(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        finishTargetMove(event, position);
                    }
                });
                // The move is committed in onAnimationEnd; a zero or negative duration commits it
                // at once on the else branch.
                movingTarget.startAnimation(translateAnimation);
            } else {
                finishTargetMove(event, position);
            }
        }

        /**
         * Commits a move, restarts the breathing animation when the target is visible, then tells
         * the client the move is done. Client errors are only logged; any other throwable is
         * rethrown unchanged through sneakyThrow.
         */
        private void finishTargetMove(final EVMoveTargetEvent event, final Point position) {
            try {
                if (counterText != null) {
                    counterText.setVisibility(View.GONE);
                }

                // Clear the animation.
                movingTarget.clearAnimation();
                movingTargetInner.clearAnimation();
                // Calculate new coordinates.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) movingTarget.getLayoutParams();
                // The position becomes the left and top margins in the RelativeLayout, so the
                // layout holds the target after the animation is cleared. The translation is
                // zeroed so the offset is not applied twice.
                layoutParams.leftMargin = position.x;
                layoutParams.topMargin = position.y;
                movingTarget.setLayoutParams(layoutParams);
                movingTarget.setTranslationX(0);
                movingTarget.setTranslationY(0);

                if (event.isTargetVisible()) {

                    // Start the breathing animation for the inner target view.
                    Animation anim = AnimationUtils.loadAnimation(BiometricEnrollCaptureActivity.this, R.anim.anim_bounce);
                    // With PingPongInterpolator a single pass of the bounce animation goes out and
                    // comes back.
                    anim.setInterpolator(new PingPongInterpolator(new AccelerateDecelerateInterpolator()));
                    movingTargetInner.startAnimation(anim);
                }

                try {
                    // Notify the service that the target movement has completed.
                    enrollController.client.targetMovementCompleted(event);
                }
                catch (EVServiceException e) {
                    String errorMessage;
                    try {
                        // The message text comes from a static method of a class loaded by name
                        // through ReflectionLoader2. An exception thrown inside the invoked method
                        // arrives wrapped in InvocationTargetException, so getCause rethrows the
                        // original; the same pattern recurs below.
                        errorMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class)
                                .invoke(null, new Object[]{e});
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                    if (GBApplication.isLoggingEnabled()) {
                        Log.e(TAG, "Target Movement Error: " + errorMessage);
                    }
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        public void enrollmentCompleted(final EVEnrollCompletion completion) {
            // Handles the final outcome in four branches: success, incomplete, aborted and other
            // failure. The finally block clears the key data held by the completion after every
            // branch.
            try {
                try {
                    if (GBApplication.isLoggingEnabled()) {
                        Log.d(TAG, "Starting enrollmentCompleted: success=" + completion.isSuccess());
                    }

                    // Clean up resources.
                    scanAgainButton.setVisibility(View.GONE);

                    // The sweep is stopped whatever the outcome, because no further capture
                    // follows in this session.
                    if (scanningAnimating) {
                        scanningLine.setVisibility(View.GONE);
                        scanningLine.clearAnimation();
                        scanningAnimating = false;
                    }

                    // On success a BiometricActivationMobileInput is built from the device id, the
                    // public key string and the install id, then sent. The backend's answer
                    // decides between finishing and rolling back.
                    if (completion.isSuccess()) {
                        byte[] rawPublicKey = keyPair.getPublic().getEncoded();

                        // The encoded public key is cloned, so the helper receives its own copy of
                        // the array rather than the key's.
                        final byte[] publicKeyBase64 = rawPublicKey.clone();
                        String publicKeyString;
                        try {
                            publicKeyString = (String) ReflectionLoader2.loadClass("o.alv").getMethod("\u02ca", byte[].class)
                                    .invoke(null, new Object[]{publicKeyBase64});
                        } catch (Throwable t) {
                            throw t.getCause();
                        }

                        // Get a unique identifier of the application installation.
                        String installId = "";
                        // installId starts empty. If the helper throws NoSuchAlgorithmException,
                        // result 96 is reported, installId stays empty, and the activation request
                        // below is still sent.
                        try {
                            Object installIdProvider;
                            try {
                                installIdProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                            } catch (Throwable t) {
                                throw t.getCause();
                            }
                            // The current session user's encryptedCustno and this activity are the
                            // inputs the helper uses to produce installId.
                            String encryptedCustno = SessionManager.getInstance().currentUserInfo.encryptedCustno;
                            try {
                                installId = (String) ReflectionLoader2.loadClass("o.alu")
                                        .getMethod("\u02ca", Context.class, String.class)
                                        .invoke(installIdProvider, new Object[]{BiometricEnrollCaptureActivity.this, encryptedCustno});
                            } catch (Throwable t) {
                                throw t.getCause();
                            }
                        } catch (final NoSuchAlgorithmException e) {
                            // The NoSuchAlgorithmException caught here is the cause unwrapped from
                            // one of the reflective calls above.
                            String errorMessage;
                            try {
                                errorMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class)
                                        .invoke(null, new Object[]{e});
                            } catch (Throwable t) {
                                throw t.getCause();
                            }
                            sendEnrollResult(
                                    96,
                                    EVEnums.abort_reason.abort_none.getCode(),
                                    errorMessage);
                        }

                        // store userId
                        BiometricUtils.saveBiometricUserId(BiometricEnrollCaptureActivity.this, userId);

                        // The user id is saved before the request goes out, so the error path
                        // below can find it and remove the user again.
                        BiometricActivationMobileInput input = new BiometricActivationMobileInput();
                        Object deviceInfoProvider;
                        try {
                            deviceInfoProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                        } catch (Throwable t) {
                            throw t.getCause();
                        }
                        String deviceId;
                        try {
                            deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class)
                                    .invoke(deviceInfoProvider, new Object[]{BiometricEnrollCaptureActivity.this});
                        } catch (Throwable t) {
                            throw t.getCause();
                        }
                        input.deviceId = deviceId;
                        input.publicKey = publicKeyString;
                        input.installId = installId;
                        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<BaseActivity>
                                (BiometricEnrollCaptureActivity.this));
                        // The success callback acts only when the output is a
                        // BiometricActivationMobileOutput; any other output type is ignored.
                        serviceLauncher.launch(input, new BiometricActivationMobileOutputSpec(),
                                new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean baseOutputBean) {
                                        if (baseOutputBean instanceof BiometricActivationMobileOutput) {
                                            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                                                    new WeakReference<BaseActivity>(BiometricEnrollCaptureActivity.this));

                                            // The flow completes with row type biometricEnrollOk;
                                            // then the camera is released and the screen closes.
                                            transactionLauncher
                                                    .completeTransaction(new DummyOutput(),
                                                            RowTypeConstants.biometricEnrollOk,
                                                            null,
                                                            null,
                                                            false,
                                                            null);
                                            if (enrollController.client != null) {
                                                enrollController.client.releaseCamera();
                                            }
                                            BiometricEnrollCaptureActivity.this.finish();
                                        }

                                    }
                                },
                                new ServiceLauncher.ErrorInterceptor() {
                                    @Override
                                    public boolean isErrorHandled(ErrorOutput errorOutput) {
                                        // Returning true claims every error for this interceptor,
                                        // so onError below is the only error handling.
                                        return true;
                                    }

                                    @Override
                                    public void onError(ErrorOutput errorOutput) {
                                        try {
                                            // The rollback first returns the screen to its
                                            // pre-scan state and sets needsRestart, so the next
                                            // tap re-enrolls without reconnecting.
                                            resetProgress();
                                            BiometricVerifier useVerifier = enrollController;
                                            // The stored id is read before clearBiometricUserId
                                            // removes it.
                                            boolean didStoreUserId = BiometricUtils.hasBiometricUserId(useVerifier.context);
                                            String storedUserId = BiometricUtils.getBiometricUserId(useVerifier.context);
                                            BiometricUtils.clearBiometricUserId(useVerifier.context);

                                            // The user is removed from the service only if an id
                                            // had been stored; a failure there is only logged and
                                            // the error dialog still follows.
                                            if (didStoreUserId) {
                                                try {
                                                    // remove the enrolled user from the service
                                                    useVerifier.client.removeUser(storedUserId);
                                                } catch (Exception e) {
                                                    String errorMessage;
                                                    try {
                                                        errorMessage = (String) ReflectionLoader2.loadClass("o.alu")
                                                                .getMethod("\u02ca", Exception.class)
                                                                .invoke(null, new Object[]{e});
                                                    } catch (Throwable t) {
                                                        throw t.getCause();
                                                    }
                                                    String userIdOutput = "Remove Enrolled User From Service Error: " + errorMessage;
                                                    if (GBApplication.isLoggingEnabled()) {
                                                        Log.e(useVerifier.context.getClass().getName(),
                                                                (TextUtils.isEmpty(userIdOutput) ? "" : userIdOutput));
                                                    }
                                                }
                                            }

                                            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
                                                    new DismissCallback() {
                                                        @Override
                                                        public void onDismissed() {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                }
                                                            });
                                                        }
                                                    });
                                        } catch (Throwable t) {
                                            throw sneakyThrow(t);
                                        }
                                    }
                                },
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    } else if (completion.isIncomplete()) {
                    } else {
                        // On an abort the controller is stopped in every case, but a user_cancel
                        // abort is not reported to the backend.
                        if (completion.wasAborted()) {
                            if (!completion.getAbortResult().equals(EVEnums.abort_reason.user_cancel)) {
                                sendEnrollResult(completion.getEnrollmentResult().getCode(), completion.getAbortResult().getCode(), null);
                            }
                            enrollController.stop();

                        } else {
                            // Any other failure is reported with the completion's own enrollment
                            // result and abort reason codes.
                            sendEnrollResult(completion.getEnrollmentResult().getCode(), completion.getAbortResult().getCode(), null);
                        }
                    }
                } catch (Exception e) {
                    // Any Exception thrown above is reported as result 96 along with its message.
                    String errorMessage;
                    try {
                        errorMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class)
                                .invoke(null, new Object[]{e});
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                    sendEnrollResult(96, EVEnums.abort_reason.abort_none.getCode(), errorMessage);

                } finally {
                    if (GBApplication.isLoggingEnabled()) {
                        Log.d(TAG, "Finished enrollmentCompleted: success=" + completion.isSuccess());
                    }
                    // The user key and the encoded public key are cleared here, after every
                    // outcome including the incomplete branch.
                    completion.clearUserKey();
                    completion.clearEncodedPublicKey();
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        public void verificationCompleted(final EVVerifyCompletion event) {
        }

        @Override
        public void onMonitorLog(final EVMonitorLogData data) {
        }

        /**
         * Interpolator that maps a 0.0 to 1.0 range onto a 0.0 to 1.0 to 0.0
         * ping-pong range before passing it to the wrapped interpolator.
         */
        public final class PingPongInterpolator implements Interpolator {

            private final Interpolator wrappedInterpolator;

            public PingPongInterpolator(final AccelerateDecelerateInterpolator interpolator) {
                wrappedInterpolator = interpolator;
            }

            @Override
            public float getInterpolation(float input) {

                // Worked example: an input of 0.25 becomes 0.5, 0.5 becomes 1.0, 0.75 becomes 0.5
                // and 1.0 becomes 0.0, so the wrapped curve runs forward and then back.
                if (input <= 0.5) {
                    input *= 2;
                } else {
                    input = Math.abs(input - 1) * 2;
                }
                return wrappedInterpolator.getInterpolation(input);
            }

        }
    }

    @Override
    public final String getDefaultTitle() {
        // The title comes from a literal resource id rather than an R constant.
        return getResources().getString(2131100428);
    }

    @Override
    public void onBundleReady(final Bundle bundle) {

        // The header back button is turned off before the base class handles the bundle.
        headerBackButtonEnabled = false;

        super.onBundleReady(bundle);

        // initialize controller
        enrollController = new BiometricVerifier(this);
        BiometricVerifier verifier = enrollController;
        EVServiceListener listener = serviceListener;
        try {
            // The license certificate is set before the client is constructed. A VerifyError from
            // building it leaves client null and turns on the activation-flow flag; the scan
            // button and onPageResume then report a failure instead of scanning.
            EVLicense.setLicenseCertificate(BiometricVerifier.getLicenseCertificate());
            verifier.client = new EVServiceClient(listener);
        } catch (VerifyError e) {
            verifier.client = null;
            BiometricUtils.setActivationFlowEnabled(true);
        }
    }

    @Override
    public View createContentView() {
        try {
            // Stage and start flags are reset so that rebuilt content always begins from the first
            // tap.
            captureStage = 0;
            scanStarted = false;
            needsRestart = false;
            contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_biometric_enroll_capture, null, false);

            String headerTitle = getResources().getString(R.string.mobile18);
            HeaderButton headerButton = new HeaderButton();
            headerButton.tag = "CANCEL_APP";
            headerButton.title = headerTitle;
            // This tag must match the one onHeaderButtonClicked checks.
            headerButtons.put("CANCEL_APP", headerButton);

            // userId is read on the next lines, after the views are found.
            videoPreview = contentView.findViewById(R.id.video_preview);

            poseImageOne = contentView.findViewById(R.id.capture_pose_image_one);
            poseImageZero = contentView.findViewById(R.id.capture_pose_image_zero);
            poseImageTwo = contentView.findViewById(R.id.capture_pose_image_two);
            // Get the user id for registering and for saving.
            userId = getIntent().getStringExtra("USER_ID");

            // Create public/private key pair.
            try {
                try {
                    // The key pair comes from a static helper loaded through ReflectionLoader2. A
                    // NoSuchAlgorithmException it throws is unwrapped and reaches the catch, which
                    // reports result 96.
                    keyPair = (KeyPair) ReflectionLoader2.loadClass("o.als").getMethod("\u02ca").invoke(null);
                } catch (Throwable t) {
                    throw t.getCause();
                }
            } catch (final NoSuchAlgorithmException e) {
                String errorMessage;
                try {
                    errorMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class)
                            .invoke(null, new Object[]{e});
                } catch (Throwable t) {
                    throw t.getCause();
                }
                sendEnrollResult(
                        96,
                        EVEnums.abort_reason.abort_none.getCode(),
                        errorMessage);
            }
            // The encoded private key is kept for enrollUser.
            privateKeyEncoded = keyPair.getPrivate().getEncoded();

            // Runs when a posted timeout fires: it releases the camera when a client exists and
            // closes the screen.
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (enrollController.client != null) {
                        enrollController.client.releaseCamera();
                    }

                    finish();
                }
            };

            progressBar = (ProgressBar) contentView.findViewById(R.id.capture_enroll_progress);
            scanAgainButton = (Button) contentView.findViewById(R.id.capture_scan_again_button);
            // The checks run in a fixed order. The activation-flow flag, the camera check and the
            // prompt check each report a failure and stop; after that the state decides whether to
            // continue, report incomplete, connect, restart or leave.
            scanAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (BiometricUtils.getActivationFlowEnabled()) {
                            sendEnrollResult(
                                    96,
                                    EVEnums.abort_reason.abort_none.getCode(),
                                    "Technical Error");
                            return;
                        }

                        if (!BiometricUtils.getCameraCheckEnabled()) {
                            sendEnrollResult(
                                    EVEnums.enroll_result.aborted.getCode(),
                                    EVEnums.abort_reason.license_invalid.getCode(),
                                    "License Error");
                            return;
                        }

                        if (!BiometricUtils.getBiometricPromptEnabled()) {
                            sendEnrollResult(
                                    EVEnums.enroll_result.aborted.getCode(),
                                    EVEnums.abort_reason.unsupported_device.getCode(),
                                    "Unsopperted Device Error");
                            return;
                        }

                        try {
                            if (progressBar.getVisibility() != View.VISIBLE) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            // A nonzero captureStage means a pose prompt is on screen.
                            // continueAuth resumes the session and the UI switches back to
                            // scanning; the progress call redraws the stored values without
                            // marking the flow finished.
                            if (captureStage != 0) {
                                updateProgress(currentProgress, totalSteps, sessionStepsRemaining, false);
                                enrollController.client.continueAuth();
                                poseNotificationText.setVisibility(View.GONE);
                                poseImageZero.setVisibility(View.GONE);
                                poseImageOne.setVisibility(View.GONE);
                                poseImageTwo.setVisibility(View.GONE);
                                if (counterText != null) {
                                    counterText.setVisibility(View.VISIBLE);
                                }
                                scanAgainButton.setVisibility(View.GONE);

                                startScanningAnimation();
                                return;
                            }
                            // Reached only when no pose prompt is showing but event 160 left the
                            // enrollment incomplete; this is reported as result 96.
                            if (enrollmentIncomplete) {
                                String errorMessage = "Incomplete process, you will have to retry.";
                                sendEnrollResult(
                                        96,
                                        EVEnums.abort_reason.abort_none.getCode(),
                                        errorMessage);
                                return;
                            }
                            // On the first tap, scanStarted is set before any view work, so a
                            // failure below still prevents a second connect.
                            if (!scanStarted) {
                                try {
                                    scanStarted = true;

                                    AppBarLayout appBarLayout = (AppBarLayout) BiometricEnrollCaptureActivity.this.findViewById(R.id
                                            .fragment_rotate_header_with_view_group_frame).findViewById(R.id.app_bar_layout);
                                    // Elevation 0 removes the app bar shadow above the preview.
                                    ViewCompat.setElevation(appBarLayout, 0);

                                    AppBarLayout toolbarAppBar = (AppBarLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame)
                                            .findViewById(R.id.app_bar_layout);
                                    int actionBarSize = toolbarAppBar.getHeight();

                                    // The preview's top margin is the app bar height plus the
                                    // status bar (the visible frame's top) plus the progress bar
                                    // height, for example 56 + 24 + 8 = 88 px.
                                    Rect rectangle = new Rect();
                                    Window window = getWindow();
                                    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                                    // ActionBar Height + Status bar height + progressbar height
                                    int margin = actionBarSize + rectangle.top + progressBar.getLayoutParams().height;

                                    // Only the top margin changes; the other three are kept as
                                    // they are.
                                    RelativeLayout.LayoutParams videoPreviewParams = (RelativeLayout.LayoutParams)
                                            videoPreview.getLayoutParams();
                                    videoPreviewParams.setMargins(videoPreviewParams.leftMargin, margin, videoPreviewParams.rightMargin,
                                            videoPreviewParams.bottomMargin);
                                    videoPreview.setLayoutParams(videoPreviewParams);

                                    // Set the progress for connecting to the service.
                                    updateProgress(0, 10, 0, false);

                                    // connect only attaches the preview. Enrollment starts later,
                                    // in the listener's onWindowAdded; before it, progress is
                                    // drawn as 0 of 10.
                                    enrollController.connect(videoPreview);
                                    return;
                                } catch (Exception e) {
                                    String errorMessage;
                                    try {
                                        errorMessage = (String) ReflectionLoader2.loadClass("o.alu")
                                                .getMethod("\u02ca", Exception.class).invoke(null, new Object[]{e});
                                    } catch (Throwable t) {
                                        throw t.getCause();
                                    }
                                    sendEnrollResult(
                                            96,
                                            EVEnums.abort_reason.abort_none.getCode(),
                                            errorMessage);
                                    return;
                                }
                            }

                            // After a rollback the preview is still connected, so enrollment
                            // restarts directly.
                            if (needsRestart) {
                                needsRestart = false;
                                doActualEnrollment();
                                return;
                            }

                            // With no state left to act on, the tap closes the screen.
                            if (enrollController.client != null) {
                                enrollController.client.releaseCamera();
                            }

                            finish();
                        } catch (EVServiceException e) {
                            // EVServiceException from continueAuth, connect or doActualEnrollment
                            // is reported as result 96 with its message.
                            String errorMessage;
                            try {
                                errorMessage = (String) ReflectionLoader2.loadClass("o.alu")
                                        .getMethod("\u02ca", Exception.class).invoke(null, new Object[]{e});
                            } catch (Throwable t) {
                                throw t.getCause();
                            }
                            sendEnrollResult(
                                    96,
                                    EVEnums.abort_reason.abort_none.getCode(),
                                    errorMessage
                            );
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }

                }
            });

            // These lookups run after the click listener is set, which is safe because the handler
            // reads the fields only when it is clicked.
            overlayView = (ViewGroup) contentView.findViewById(R.id.capture_overlay);

            captureTarget = (BiometricCaptureTargetRectangle) contentView.findViewById(R.id.capture_target_box);

            counterText = (TextView) contentView.findViewById(R.id.capture_counter_text);
            topNotificationText = (TextView) contentView.findViewById(R.id.top_notification_text);
            poseNotificationText = (TextView) contentView.findViewById(R.id.pose_notification_text);

            movingTarget = contentView.findViewById(R.id.moving_target);
            movingTargetOverlay = (ViewGroup) contentView.findViewById(R.id.moving_target_overlay);
            movingTargetInner = contentView.findViewById(R.id.moving_target_inner);

            scanningLine = (ViewGroup) contentView.findViewById(R.id.scanning_line);

            return contentView;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sums getLeft up the parent chain until the parent is the root view. For example, left 10
     * inside a parent at left 20 whose parent is the root gives 30.
     */
    private int getLeftInRoot(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        } else {
            return view.getLeft() + getLeftInRoot((View) view.getParent());
        }
    }

    /**
     * The vertical counterpart of getLeftInRoot, summing getTop up to the root view.
     */
    private int getTopInRoot(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        } else {
            return view.getTop() + getTopInRoot((View) view.getParent());
        }
    }

    @Override
    protected void onHeaderButtonClicked(final String headerButtonTag) {
        // Cancel releases the camera only when a client exists, then closes the screen.
        if ("CANCEL_APP".equals(headerButtonTag)) {
            if (enrollController.client != null) {
                enrollController.client.releaseCamera();
            }
            finish();
        }
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();

        // A null client means construction failed in onBundleReady, so each resume reports result
        // 98 straight away.
        boolean shouldSendResult = (enrollController.client == null);

        if (shouldSendResult) {
            sendEnrollResult(
                    98,
                    EVEnums.abort_reason.abort_none.getCode(),
                    null
            );
        }
        // The moving target stays hidden until a move event asks for it to be visible.
        movingTarget.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPagePause() {
        // The camera is released and the pending timeout removed before the base class pauses.
        if (enrollController.client != null) {
            enrollController.client.releaseCamera();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        super.onPagePause();
    }

    @Override
    protected void onPageDestroy() {
        // The overlay windows are dismissed before the controller is released.
        removeVideoOverlays();
        enrollController.release();

        super.onPageDestroy();
    }

    /**
     * Moves the overlay views into separate non-touchable windows so that touches reach the
     * activity underneath. This shares the same lock as removeVideoOverlays.
     */
    private void addVideoOverlays() {
        // Locks on this object, the same monitor that the synchronized removeVideoOverlays uses,
        // so the add and remove steps cannot interleave.
        synchronized (this) {
            if (GBApplication.isLoggingEnabled()) {
                Log.d(TAG, "addVideoOverlays called");
            }
            if (!overlaysAdded) {

                // Geometry is read while the views are still laid out in the activity. Each view
                // is then detached, because a view with a parent cannot be added to another
                // window.
                if (overlayWidth == 0) {
                    overlayWidth = overlayView.getWidth();
                    overlayHeight = overlayView.getHeight();
                    overlayTop = getTopInRoot(overlayView);
                    overlayLeft = getLeftInRoot(overlayView);

                    ((ViewGroup) overlayView.getParent()).removeView(overlayView);

                    // The same measurements, taken for the moving-target container.
                    movingTargetOverlayWidth = movingTargetOverlay.getWidth();
                    movingTargetOverlayHeight = movingTargetOverlay.getHeight();
                    movingTargetOverlayTop = getTopInRoot(movingTargetOverlay);
                    movingTargetOverlayLeft = getLeftInRoot(movingTargetOverlay);

                    ((ViewGroup) movingTargetOverlay.getParent()).removeView(movingTargetOverlay);
                }

                // TYPE_APPLICATION window at the overlay's position. The not-touchable and
                // not-focusable flags let touches reach the activity below.
                WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(overlayWidth, overlayHeight, overlayLeft, overlayTop,
                        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.RGBA_8888);
                // With horizontal centering gravity, x is an offset from the centered position
                // rather than an absolute left.
                overlayParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                try {
                    overlayWindow = new FullScreenDialog(this, overlayView, overlayParams);
                    overlayWindow.show();
                } catch (Exception e) {
                    // A window that fails to show is reported with result 96, and setup continues
                    // with the second window.
                    sendEnrollResult(
                            96,
                            EVEnums.abort_reason.abort_none.getCode(),
                            "Enroll - Service_Overlay show Error.");
                }

                // The moving-target window uses x 0, so with this gravity it is horizontally
                // centered.
                WindowManager.LayoutParams movingTargetParams = new WindowManager.LayoutParams(movingTargetOverlayWidth, movingTargetOverlayHeight,
                        0, movingTargetOverlayTop,
                        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.RGBA_8888);
                movingTargetParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                try {
                    movingTargetWindow = new FullScreenDialog(this, movingTargetOverlay, movingTargetParams);
                    movingTargetWindow.show();
                } catch (Exception e) {
                    sendEnrollResult(
                            96,
                            EVEnums.abort_reason.abort_none.getCode(),
                            "Enroll - Moving_Target_Overlay show Error.");
                }

                overlayView.setVisibility(View.VISIBLE);

                // Initialize the capture target status.
                captureTarget.setTargetSuccess(true);

                // The scanning line is sized to the target's inner width and moved into the
                // moving-target window, so it draws above the preview.
                ViewGroup.LayoutParams params = scanningLine.getLayoutParams();
                params.width = captureTarget.innerWidth;
                ((ViewGroup) scanningLine.getParent()).removeView(scanningLine);
                movingTargetWindow.addContentView(scanningLine, params);

                // The sweep starts once the overlays are in place; the next line then sets
                // overlaysAdded even if showing a window failed.
                startScanningAnimation();
            }
            // The flag is set even when showing a window failed, so removeVideoOverlays still
            // attempts to dismiss both windows.
            overlaysAdded = true;
        }
    }

    private void startScanningAnimation() {
        // Sweeps the scanning line from the target's top padding down by innerHeight and back,
        // 1500 ms per direction, repeating forever. x stays at the left padding.
        if (!scanningAnimating) {

            int fromXDelta = captureTarget.getPaddingLeft();
            int toXDelta = captureTarget.getPaddingLeft();
            int fromYDelta = captureTarget.getPaddingTop();
            // For example, padding top 20 and innerHeight 300 give a sweep from y 20 to y 320.
            int toYDelta = captureTarget.getPaddingTop() + captureTarget.innerHeight;

            TranslateAnimation translateAnimation = new TranslateAnimation(
                    fromXDelta, toXDelta, fromYDelta, toYDelta);
            translateAnimation.setDuration(1500);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setInterpolator(new LinearInterpolator());


            scanningLine.setVisibility(View.VISIBLE);
            // The animation is attached with setAnimation. Each stop path clears it and hides the
            // line.
            scanningLine.setAnimation(translateAnimation);

            scanningAnimating = true;
        }
    }

    private synchronized void removeVideoOverlays() {
        try {
            // Only windows that were added are dismissed. A failure is logged, and the flag below
            // is still cleared.
            if (overlaysAdded) {
                try {
                    if (scanningAnimating) {
                        scanningLine.setVisibility(View.GONE);
                        scanningLine.clearAnimation();
                        scanningAnimating = false;
                    }
                    overlayWindow.dismiss();
                    movingTargetWindow.dismiss();

                } catch (Exception e) {
                    String errorMessage;
                    try {
                        errorMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class)
                                .invoke(null, new Object[]{e});
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                    if (GBApplication.isLoggingEnabled()) {
                        Log.e(TAG, "removeVideoOverlays - EXCEPTION: " + errorMessage);
                    }
                }
            }
            // The flag is cleared even after a failed dismiss, so the next add builds fresh
            // windows.
            overlaysAdded = false;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    void updateProgress(final int step, final int total, final int remaining, final boolean finished) {
        // The new step is taken when it is nonzero and not below the current one, or when current
        // is 0. For example, current 3 with step 2 stays 3, step 0 keeps 3, and step 5 gives 5.
        currentProgress = (step != 0 && step >= currentProgress) || currentProgress == 0 ? step : currentProgress;
        totalSteps = total;
        sessionStepsRemaining = remaining;

        progressBar.setMax(100);
        final int lastProgressValue = progressValue;
        int newProgressValue;
        // totalSteps of 0 with a positive step falls into the full branch, so the division below
        // never sees 0.
        if (currentProgress <= 0) {
            newProgressValue = 0;
        } else if (currentProgress >= totalSteps) {
            newProgressValue = progressBar.getMax();
        } else {
            // The scale uses integer division. With 3 total steps, 100 / 3 is 33, so step 2 shows
            // 66; with 10 total steps, step 4 shows 40.
            newProgressValue = currentProgress * (progressBar.getMax() / totalSteps);
        }

        // The bar never moves backwards.
        progressValue = newProgressValue < progressValue ? progressValue : newProgressValue;

        // finished forces 100. An unfinished flow never shows 100 and reverts to the previous
        // value, so step 3 of 3 without finished keeps, for example, 66.
        if (finished && progressValue < progressBar.getMax()) {
            progressValue = progressBar.getMax();
        } else if (!finished && progressValue == progressBar.getMax()) {
            progressValue = lastProgressValue;
        }
        progressBar.setProgress(progressValue);

        if (counterText != null) {
            // The counter hides when no steps remain or the computed value is full; otherwise it
            // shows the remaining count.
            if (sessionStepsRemaining <= 0 || newProgressValue == progressBar.getMax()) {
                counterText.setVisibility(View.GONE);
            } else {
                counterText.setVisibility(View.VISIBLE);
                counterText.setText(sessionStepsRemaining + "");
            }
        }
    }


    void resetProgress() {
        // Returns the screen to its pre-scan state and sets needsRestart, so the next tap
        // re-enrolls without reconnecting.
        progressBar.setVisibility(View.INVISIBLE);

        currentProgress = 0;
        totalSteps = 0;
        sessionStepsRemaining = 0;
        progressValue = 0;

        progressBar.setMax(100);
        progressBar.setProgress(progressValue);

        needsRestart = true;
        captureStage = 0;

        if (scanningAnimating) {
            scanningLine.setVisibility(View.GONE);
            scanningLine.clearAnimation();
            scanningAnimating = false;
        }
        // The button reappears with the mobile55 text, and the first pose prompt shows with BU.
        scanAgainButton.setVisibility(View.VISIBLE);
        scanAgainButton.setText(getResources().getString(R.string.mobile55));

        poseImageZero.setVisibility(View.VISIBLE);

        poseImageOne.setVisibility(View.GONE);
        poseImageTwo.setVisibility(View.GONE);

        poseNotificationText.setText(getResources().getString(R.string.BU));
        poseNotificationText.setVisibility(View.VISIBLE);
    }

    private void sendEnrollResult(final int enrollResult, final int abortReason, final String exceptionMessage) {
        try {
            // The screen is reset first, so every reported failure also prepares a retry.
            resetProgress();
            BiometricProcessActivationMobileInput input = new BiometricProcessActivationMobileInput();
            Object deviceInfoProvider;
            try {
                deviceInfoProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            String deviceId;
            try {
                deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class)
                        .invoke(deviceInfoProvider, new Object[]{BiometricEnrollCaptureActivity.this});
            } catch (Throwable t) {
                throw t.getCause();
            }
            input.deviceId = deviceId;
            input.enrollResult = enrollResult;
            input.abortReason = abortReason;
            // Null or blank messages are sent as an empty string; for example, "  " becomes "".
            input.exceptionMessage = (exceptionMessage == null || exceptionMessage.trim().equals("")) ? "" : exceptionMessage;

            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<BaseActivity>(BiometricEnrollCaptureActivity.this));
            // Both the success and error callbacks end in a dismissible dialog. The popup type in
            // the response selects which error id the dialog uses.
            serviceLauncher.launch(input, new BiometricProcessActivationMobileOutputSpec(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean baseOutputBean) {
                            if (baseOutputBean instanceof BiometricProcessActivationMobileOutput) {

                                BiometricProcessActivationMobileOutput output = (BiometricProcessActivationMobileOutput) baseOutputBean;

                                ErrorOutput errorOutput = new ErrorOutput();

                                errorOutput.setExceptionInfo(output.errorMessage);

                                // An information popup type maps to COMMON_ERROR; every other type
                                // maps to 032023.
                                if (output.resultPopupType
                                        == BiometricConstants.Enum_Result_Popup_Type.RESULT_POPUP_TYPE_INFORMATION.getCode()) {
                                    errorOutput.setErrorID("COMMON_ERROR");
                                } else {
                                    errorOutput.setErrorID("032023");
                                }

                                showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new DismissCallback() {
                                            @Override
                                            public void onDismissed() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                    }
                                                });
                                            }
                                        }
                                );
                            }
                        }
                    },
                    new ServiceLauncher.ErrorInterceptor() {
                        // Every error is claimed here and shown in a dialog.
                        @Override
                        public boolean isErrorHandled(ErrorOutput errorOutput) {
                            return true;
                        }

                        @Override
                        public void onError(ErrorOutput errorOutput) {
                            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new DismissCallback() {
                                        @Override
                                        public void onDismissed() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                        }
                                    }
                            );
                        }
                    },
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    void doActualEnrollment() {
        try {
            // The scanning UI is shown before enrollUser, so the user sees progress while the call
            // runs.
            scanAgainButton.setVisibility(View.GONE);
            scanAgainButton.setText(getResources().getString(R.string.mobile55));
            startScanningAnimation();
            poseImageZero.setVisibility(View.GONE);
            poseNotificationText.setVisibility(View.GONE);

            try {
                // The encoded private key is passed along with userId.
                enrollController.client.enrollUser(userId, privateKeyEncoded);

                // The longer timeout applies only after enrollUser returns without throwing.
                timeoutSeconds = 240;
            } catch (EVComplianceAbortException e) {
                String errorMessage;
                try {
                    errorMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class)
                            .invoke(null, new Object[]{e});
                } catch (Throwable t) {
                    throw t.getCause();
                }
                if (GBApplication.isLoggingEnabled()) {
                    Log.e(TAG, (TextUtils.isEmpty(errorMessage) ? "" : errorMessage));
                }
                sendEnrollResult(
                        96,
                        EVEnums.abort_reason.abort_none.getCode(),
                        errorMessage);
            } catch (EVServiceException e) {
                String errorMessage;
                try {
                    errorMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class)
                            .invoke(null, new Object[]{e});
                } catch (Throwable t) {
                    throw t.getCause();
                }
                if (GBApplication.isLoggingEnabled()) {
                    Log.e(TAG, (TextUtils.isEmpty(errorMessage) ? "" : errorMessage));
                }
                sendEnrollResult(
                        96,
                        EVEnums.abort_reason.abort_none.getCode(),
                        errorMessage);
            } catch (EVServiceBusyException e) {
                String errorMessage;
                try {
                    errorMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class)
                            .invoke(null, new Object[]{e});
                } catch (Throwable t) {
                    throw t.getCause();
                }

                // A busy service is reported with result 95; compliance aborts and other service
                // errors use 96.
                sendEnrollResult(
                        95,
                        EVEnums.abort_reason.abort_none.getCode(),
                        errorMessage);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean requiresSession() {
        // This screen can open without an active session.
        return false;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so a checked throwable escapes without a
        // throws clause. Callers write throw sneakyThrow(t) so the compiler treats the statement
        // as ending the method.
        throw (T) thrown;
    }
}
