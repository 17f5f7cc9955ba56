/*
 * Runs an eye-biometric verification screen for a stored user and returns the outcome to the
 * calling activity as an intent result. onBundleReady creates the EVServiceClient, with
 * VerifyEventListener as its listener. onPageResume checks preconditions and, after a short delay,
 * connects the video preview. The listener then adds overlay windows, starts verifyUser, tracks
 * eye status and target moves, and on success fetches a server challenge, signs it with the
 * returned user key and finishes. Failure paths report a numeric result through sendVerifyResult,
 * and the server's answer to that report picks the intent extras before the activity finishes.
 */
package com.solrotro.pfm.activity.biometricverify;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midator.evserviceinterface.aidl.data.EVServiceHelper;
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
import com.midator.evserviceinterface.constants.EVEnums.abort_reason;
import com.midator.evserviceinterface.constants.EVEnums.verify_result;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.settings.biometric.BiometricChallengeMobileInput;
import com.solrotro.pfm.input.settings.biometric.BiometricProcessVerifyMobileInput;
import com.solrotro.pfm.output.settings.biometric.BiometricChallengeMobileOutput;
import com.solrotro.pfm.output.settings.biometric.BiometricProcessVerifyMobileOutput;

import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import app.core.BiometricChallengeMobileOutputSpec;
import app.core.BiometricProcessVerifyMobileOutputSpec;
import app.core.BiometricUtils;
import app.core.BiometricVerifier;
import app.core.FullScreenDialog;
import app.core.ReflectionLoader2;

/**
 * Lifecycle callbacks and VerifyEventListener callbacks share state through the fields below,
 * mainly overlaysAdded, captureStarted, appInBackground, timeoutSeconds and verifier.client.
 */
public class BiometricVerifyCaptureActivity extends BaseAppStepActivity
{
	/**
	 * Read in createContentView and passed to verifyUser in onWindowAdded; blank or null values
	 * are reported on resume instead.
	 */
	String userId;
	
	/**
	 * Detached from the inflated layout by addVideoOverlays and shown inside overlayWindow from
	 * then on.
	 */
	ViewGroup captureOverlay;
	ViewGroup scanningLine;
	BiometricCaptureTargetRectangle captureTargetBox;
	TextView topNotificationText;
	
	/**
	 * Also detached by addVideoOverlays and hosted by movingTargetWindow, which later receives
	 * scanningLine as well.
	 */
	ViewGroup movingTargetOverlay;
	View movingTarget;
	View movingTargetInner;

	/**
	 * These four are measured only while overlayWidth is still 0, so later calls reuse the cached
	 * values after the views have left the layout.
	 */
	int overlayY; // Top position of top of video overlay box
	int overlayX; // Left position of left side of overlay box
	int overlayWidth; // Width of video overlay box
	int overlayHeight; // Height of video overlay box
	
	/**
	 * Measured together with the overlay values; only the width, height and Y are used for the
	 * window, whose X is fixed at 0.
	 */
	int movingTargetY; // Top position of top of moving target
	int movingTargetX; // Left position of left side of moving target
	int movingTargetWidth; // Width of moving target
	int movingTargetHeight; // Height of moving target
	
	/**
	 * Both windows are created in addVideoOverlays and dismissed in removeVideoOverlays.
	 */
	FullScreenDialog overlayWindow;
	FullScreenDialog movingTargetWindow;
	
	/**
	 * Stays null until the foreground event creates it, so every removeCallbacks call checks for
	 * null first.
	 */
	Handler timeoutHandler;
	/**
	 * Stays 0 until verifyUser returns without error and is then set to 240; while it is 0 the
	 * foreground event arms a 180-second timeout instead.
	 */
	int timeoutSeconds; // Timeout duration in seconds
	/**
	 * Built in createContentView; it releases the camera and finishes without setting a result of
	 * its own.
	 */
	Runnable timeoutRunnable; // Closes the capture screen when the timeout expires
	
	public static final String TAG = BiometricVerifyCaptureActivity.class.getSimpleName(); // Used for Logging messages
	
	/**
	 * Created in the field initializer, so it already exists when onBundleReady hands it to the
	 * EVServiceClient constructor.
	 */
	private EVServiceListener listener = new VerifyEventListener(); // Event Listener
	
	BiometricVerifier verifier; // Handles verification calls
	/**
	 * Overwritten on every eye-status event and then read by the switch in that handler.
	 */
	private EVEnums.EyeStatus eyeStatus = EVEnums.EyeStatus.None; // Tracks current eye status in video

	/**
	 * Guards both adding and removing, so repeated calls of either method do no extra work.
	 */
	boolean overlaysAdded; // true if video overlays have been added to video window.
	/**
	 * Set inside the delayed start runnable, so any later resume takes the finish branch instead
	 * of starting again.
	 */
	boolean captureStarted; // true if video capture has been started.
	/**
	 * Set by the background event and cleared by the foreground event and by sendVerifyResult.
	 */
	boolean appInBackground; // true if application is running in background.

	/**
	 * Both flags are computed in createContentView but acted on in onPageResume, which reports
	 * them and stops before capture.
	 */
	private boolean userIdMissing = false; // true if no biometric user id is stored
	private boolean clientUnavailable = false; // true if the EVServiceClient could not be created

	private ViewGroup contentView;
	private View videoPreview;
	
	@Override
	public String getDefaultTitle() {
		return this.getResources().getString(R.string.cep_sube_sureclerim_sureclerim_biometrik_islemi_titlebar);
	}

	@Override
    public void onBundleReady(Bundle savedInstanceState) {
		headerBackButtonEnabled = false;
        super.onBundleReady(savedInstanceState);
        // The verifier exists before the client, so its client field stays null when the client
        // cannot be built.
        verifier = new BiometricVerifier(this);
        try {
        	// Select the license certificate for the running environment
        	int environment = GBApplication.getEnvironment();
        	// Environment values 3 and 4 select the second certificate string and every other
        	// value selects the first; the certificate is set before the client is constructed.
        	EVLicense.setLicenseCertificate(environment != 4 && environment != 3 ? "PILOT_LICENSE_PLACEHOLDER" : "PRODUCTION_LICENSE_PLACEHOLDER");
        	verifier.client = new EVServiceClient(listener);
        }
        catch(VerifyError e) {
        	verifier.client = null;
        	BiometricUtils.setActivationFlowEnabled(true);
        }
    }
	
	@Override
	public View createContentView() {
		
		userId = BiometricUtils.getBiometricUserId(BiometricVerifyCaptureActivity.this);
		// A null, empty or whitespace-only id counts as missing, for example "  " after trim
		// becomes "".
		if(userId == null || userId.trim().equals("")) {
			userIdMissing = true;
		}
		
		if(verifier.client == null) {
			clientUnavailable = true;
		}
		
		// Inflated without a parent and returned, so the base activity attaches it.
		contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_biometric_verify_capture, null, false);
		
		final String cancel = this.getResources().getString(R.string.cep_sube_common_label_iptal);
		// The tag "CANCEL_APP" is both the map key here and the value matched in
		// onHeaderButtonClicked.
		final BaseActivity.HeaderButton backButton = new BaseActivity.HeaderButton();
		backButton.tag = "CANCEL_APP";
		backButton.title = cancel;
		headerButtons.put("CANCEL_APP", backButton);
		
		videoPreview = contentView.findViewById(R.id.video_preview);
		
		// The timeout path checks for a null client before releasing the camera, because the
		// client may never have been created.
		timeoutRunnable = new Runnable() {
			@Override
			public void run() {
				if(verifier.client != null) {
					verifier.client.releaseCamera();
				}
				finish();
			}
		};
		
		// These lookups run while the views are still in the inflated tree, because
		// addVideoOverlays later detaches some of them.
		captureOverlay = (ViewGroup) contentView.findViewById(R.id.capture_overlay);
		captureTargetBox = (BiometricCaptureTargetRectangle) contentView.findViewById(R.id.capture_target_box);
		topNotificationText = (TextView) contentView.findViewById(R.id.top_notification_text);
		movingTarget = contentView.findViewById(R.id.moving_target);
		movingTargetOverlay = (ViewGroup) contentView.findViewById(R.id.moving_target_overlay);
		movingTargetInner = contentView.findViewById(R.id.moving_target_inner);
		scanningLine = (ViewGroup) contentView.findViewById(R.id.scanning_line);
		
    	return contentView;
	}

	@Override
   protected void onHeaderButtonClicked(String tag) {
       // Cancelling releases the camera and finishes without reporting any verify result to the
       // server.
       if ("CANCEL_APP".equals(tag)) {
    	   if(verifier.client != null) {
    		   verifier.client.releaseCamera();
    	   }
    	   finish();
       }
   }
	
	@Override
	protected void onPageResume() {
		super.onPageResume();
		
		// The checks run in order and each one returns after reporting. With no stored id and no
		// client, only 97 is sent and 98 is never reached.
		if(userIdMissing == true) {
			sendVerifyResult(97, abort_reason.abort_none.getCode(), null);
			return;
		}
		else if(clientUnavailable == true) {
			sendVerifyResult(98, abort_reason.abort_none.getCode(), null);
			return;
		}
		
		// The target stays hidden until a move-target event asks for it to be visible.
		movingTarget.setVisibility(View.INVISIBLE);
		
		// A resume after a background event reports an app_background abort; the server response
		// to that report then finishes the activity.
		if(appInBackground == true) {
			this.sendVerifyResult(verify_result.aborted.getCode(), abort_reason.app_background.getCode(), "Incomplete process, you will have to retry.");
		}
		else if(captureStarted == false) {
			// Capture starts 100 ms after resume on this thread's looper, and the header height is
			// read inside that runnable.
			new Handler().postDelayed(new Runnable() {
				@Override
		    	public void run() {
					// Three setting checks run in order, and the first one that fails sends its
					// result and stops the start.
					if(BiometricUtils.getActivationFlowEnabled() == true) {
						BiometricVerifyCaptureActivity.this.sendVerifyResult(96, abort_reason.abort_none.getCode(), "Technical Error");
						return;
					}
					if(BiometricUtils.getCameraCheckEnabled() == false) {
						BiometricVerifyCaptureActivity.this.sendVerifyResult(verify_result.aborted.getCode(), abort_reason.license_invalid.getCode(), "License Error");
						return;
					}
					if(BiometricUtils.getBiometricPromptEnabled() == false) {
						BiometricVerifyCaptureActivity.this.sendVerifyResult(verify_result.aborted.getCode(), abort_reason.unsupported_device.getCode(), "Unsopperted Device Error");
						return;
					}
					try {
						// Set before any work that might throw, so even a failed start makes the
						// next resume finish rather than retry.
						captureStarted = true;
						/* calculated header height and adjust layout parameters of contentView child (videoPreview) */
						final int actionBarSize;
						int topBarHeight = 0;
						Rect contentViewTop;
						final View rootView;
						rootView = BiometricVerifyCaptureActivity.this.findViewById(R.id.fragment_rotate_header_with_view_group_frame);
						final AppBarLayout headerView;
						headerView = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
						actionBarSize = headerView.getHeight();
						contentViewTop = new Rect();
						Window window = BiometricVerifyCaptureActivity.this.getWindow();
						window.getDecorView().getWindowVisibleDisplayFrame(contentViewTop);
						// The top offset is the header height plus the top of the visible display
						// frame. For example, a 168 px header with a frame top of 72 gives a 240
						// px top margin for the preview.
						topBarHeight = actionBarSize + contentViewTop.top;
						RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) videoPreview.getLayoutParams();
						// Only the top margin changes; the other three margins are kept as they
						// are.
						previewParams.setMargins(previewParams.leftMargin, topBarHeight, previewParams.rightMargin, previewParams.bottomMargin);
						videoPreview.setLayoutParams(previewParams);
						
						// connect starts the service side; onWindowAdded is called later on the
						// listener, and that is where the overlays and verifyUser begin.
						verifier.connect(videoPreview);
					} catch(Exception e) {
						// Any Exception thrown while starting, including one from the layout casts
						// above, is reported as 96 with the text from getErrorMessage.
						BiometricVerifyCaptureActivity.this.sendVerifyResult(96, abort_reason.abort_none.getCode(), getErrorMessage(e));
					} catch(Throwable t) {
						// connect declares Throwable; anything that is not an Exception goes on
						// unchanged, as the reflective helpers below let it.
						throw BiometricVerifyCaptureActivity.<RuntimeException>rethrow(t);
					}
		    	}
			}, 100);
		}
		else {
			// This branch runs when capture has already started and the app was not in the
			// background, for example on a resume after a dialog; it closes the screen.
			if(verifier.client != null) {
				verifier.client.releaseCamera();
			}
			finish();
		}
	}
	
	@Override
	protected void onPagePause() {
		// Pausing releases the verifier and cancels a pending timeout, so the runnable cannot
		// finish the activity while it is paused.
		verifier.release();
		if(timeoutHandler != null) {
			timeoutHandler.removeCallbacks(timeoutRunnable);
		}
		super.onPagePause();
	}
	
	@Override
	protected void onPageDestroy() {
		// removeVideoOverlays does nothing unless overlays were added, so a destroy before capture
		// is harmless here.
		this.removeVideoOverlays();
		verifier.release();
		super.onPageDestroy();
	}
	
    @Override
    public boolean requiresSession() {
        return true;
    }
	
    /**
     * Adds this view's left offset to each ancestor's offset until the parent is the root view,
     * giving a position relative to the root. For example, left 20 inside a parent at 30 whose
     * parent is the root gives 50. Every parent on the way must be a View.
     */
    private int getAbsoluteLeft(View theView) {
        if(theView.getParent() == theView.getRootView())
            return theView.getLeft();
        else
            return theView.getLeft() + getAbsoluteLeft((View) theView.getParent());
    }
    
    /**
     * Works the same way as getAbsoluteLeft, summing top offsets up to the root view.
     */
    private int getAbsoluteTop(View theView) {
        if(theView.getParent() == theView.getRootView())
            return theView.getTop();
        else
            return theView.getTop() + getAbsoluteTop((View) theView.getParent());
    }

    private void addVideoOverlays() {
		// Uses the same monitor as the synchronized removeVideoOverlays, so adding and removing
		// never interleave.
		synchronized(this) {
			logDebug(TAG, "addVideoOverlays called");
			
			// overlaysAdded becomes true at the end even when a window fails to show, so a second
			// call does not retry.
			if(overlaysAdded == false) {
				// Measuring happens once; on a later add after removal the views are already
				// detached and the cached sizes are reused.
				if(overlayWidth == 0) {
					/* View is now drawn and we can find its position onscreen */
					overlayWidth = captureOverlay.getWidth();
					overlayHeight = captureOverlay.getHeight();
					// Positions are read before removeView, because after removal getParent
					// returns null and the parent walk in getAbsoluteTop would fail.
					overlayY = getAbsoluteTop(captureOverlay); // Top position of top of video overlay box
					overlayX = getAbsoluteLeft(captureOverlay); // Left position of left side of video overlay box
					
					((ViewGroup) captureOverlay.getParent()).removeView(captureOverlay);
					
					movingTargetWidth = movingTargetOverlay.getWidth();
					movingTargetHeight = movingTargetOverlay.getHeight();
					movingTargetY = getAbsoluteTop(movingTargetOverlay); // Top position of top of moving target
					movingTargetX = getAbsoluteLeft(movingTargetOverlay); // Left position of left side of moving target
					
					((ViewGroup) movingTargetOverlay.getParent()).removeView(movingTargetOverlay);
				}
				
				// Construct video capture overlay window
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(overlayWidth, overlayHeight, overlayX, overlayY,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
								| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.RGBA_8888
						);
				// With CENTER_HORIZONTAL the x value is an offset from the horizontal center. The
				// flags make the window neither touchable nor focusable, so input goes to the
				// activity underneath.
				lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
				try {
					overlayWindow = new FullScreenDialog(this, captureOverlay, lp);
					overlayWindow.show();
				}
				catch(Exception e) {
					// A show failure reports 96, but the method carries on and still builds the
					// second window.
					sendVerifyResult(96, abort_reason.abort_none.getCode(), "Verify - Service_Overlay show Error.");
				}

				// Construct moving target overlay window
				WindowManager.LayoutParams lpm = new WindowManager.LayoutParams(movingTargetWidth, movingTargetHeight, 0, movingTargetY,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
								| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.RGBA_8888
						);
				// This window uses x 0, so it sits centered horizontally at the measured top of
				// the target area.
				lpm.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
				try {
					movingTargetWindow = new FullScreenDialog(this, movingTargetOverlay, lpm);
					movingTargetWindow.show();
				}
				catch(Exception e) {
					sendVerifyResult(96, abort_reason.abort_none.getCode(), "Verify - Moving_Target_Overlay show Error.");
				}
				
				// The box starts in its success state until the first eye-status event resets it.
				captureTargetBox.setTargetSuccess(true);
				
				ViewGroup.LayoutParams slParams = scanningLine.getLayoutParams();
		        // The scanning line is sized to the box's inner width and moved into the
		        // moving-target window, so it draws above the video.
		        slParams.width = captureTargetBox.innerWidth;
		        ((ViewGroup)scanningLine.getParent()).removeView(scanningLine);
		        
		        movingTargetWindow.addContentView(scanningLine, slParams);
		        
		        TranslateAnimation slideUp;
		        // The line stays at paddingLeft horizontally and travels from paddingTop to
		        // paddingTop plus innerHeight. For example, padding 16 and innerHeight 400 give a
		        // sweep from y 16 to 416.
		        slideUp = new TranslateAnimation(
		            captureTargetBox.getPaddingLeft(), captureTargetBox.getPaddingLeft(),
		            captureTargetBox.getPaddingTop(), captureTargetBox.getPaddingTop() + captureTargetBox.innerHeight
		        );
		        // Each sweep takes 1500 ms at constant speed, and REVERSE with INFINITE makes the
		        // line bounce up and down until clearAnimation.
		        slideUp.setDuration(1500);
		        slideUp.setRepeatCount(TranslateAnimation.INFINITE);
		        slideUp.setRepeatMode(TranslateAnimation.REVERSE);
		        slideUp.setInterpolator(new LinearInterpolator());

		        scanningLine.setVisibility(View.VISIBLE);
		        // setAnimation leaves the animation to start when the view is next drawn, after it
		        // becomes visible.
		        scanningLine.setAnimation(slideUp);
			}
			overlaysAdded = true;
		}
    }
    
    private synchronized void removeVideoOverlays() {
		// Dismiss errors are only logged. The flag is cleared either way, so a later add shows new
		// windows with the cached sizes.
		if(overlaysAdded == true) {
			try {
				scanningLine.setVisibility(View.GONE);
				scanningLine.clearAnimation();
				overlayWindow.dismiss();
				movingTargetWindow.dismiss();
			}
			catch(Exception e) {
				String errorString = getErrorMessage(e);
				logError(TAG, "removeVideoOverlays - EXCEPTION: " + errorString);
			}
		}
		overlaysAdded = false;
    }
    
    /**
     * Reports a result to the server and leaves the outcome to the response; every handled branch
     * finishes the activity. Clearing appInBackground first stops a later resume from sending the
     * background abort again.
     */
    private void sendVerifyResult(final int verify_result, int abort_reason, String message) {
    	appInBackground = false;
    	BiometricProcessVerifyMobileInput mobileInput = new BiometricProcessVerifyMobileInput();
    	// The device id and encrypted customer number come from the reflective helpers, which
    	// rethrow any failure unchecked to the caller.
    	mobileInput.deviceId = getDeviceId(BiometricVerifyCaptureActivity.this);
		mobileInput.encryptedUserCustomerNum = getEncryptedCustomerNumber(BiometricVerifyCaptureActivity.this);
		mobileInput.verifyResult = verify_result;
		mobileInput.abortReason = abort_reason;
		// A null or whitespace-only message is sent as an empty string.
		mobileInput.exceptionMessage = ((message == null || message.trim().equals("")) ? "" : message);
    	// The launcher holds the activity only through a weak reference.
    	ServiceLauncher sLBPMV = new ServiceLauncher(new WeakReference<>(this));
    	sLBPMV.launch(mobileInput,
    		new BiometricProcessVerifyMobileOutputSpec(),
    		new ServiceLauncher.SuccessCallback() {
    			
    			@Override
    			public void onSuccess(BaseOutputBean output) {
    				// An output of any other type is ignored, and the activity is left open.
    				if (output instanceof BiometricProcessVerifyMobileOutput) {
    					BiometricProcessVerifyMobileOutput biometricProcessVerifyMobileOutput;
    					biometricProcessVerifyMobileOutput = (BiometricProcessVerifyMobileOutput) output;
    					
    					final ErrorOutput error = new ErrorOutput();
    					error.setExceptionInfo(biometricProcessVerifyMobileOutput.errorMessage);
    					
    					// An information popup type maps to COMMON_ERROR and every other type to
    					// the fixed id 032023; the id is only used by the SHOW_ERROR branch.
    					if(biometricProcessVerifyMobileOutput.resultPopupType == BiometricConstants.Enum_Result_Popup_Type.RESULT_POPUP_TYPE_INFORMATION.getCode()) {
    						error.setErrorID("COMMON_ERROR");
    					}
    					else {
							error.setErrorID("032023");
    					}

    					// SUBMIT_ERROR returns the original verify code with isSubmitError true
    					// and no message or id.
    					if(biometricProcessVerifyMobileOutput.verifyResultAction == BiometricConstants.Enum_Verify_Result_Action.REDIRECT_LOGIN_AND_SUBMIT_ERROR.getCode()) {
    						Intent intent = new Intent();
    				        intent.putExtra("isError", true);
    				        intent.putExtra("isSubmitError", true);
    				        intent.putExtra("verifyResult", verify_result);
    				        BiometricVerifyCaptureActivity.this.setResult(RESULT_OK, intent);
    				        if(verifier.client != null) {
    				        	verifier.client.releaseCamera();
    				        }
							BiometricVerifyCaptureActivity.this.finish();
    					}
						else if(biometricProcessVerifyMobileOutput.verifyResultAction == BiometricConstants.Enum_Verify_Result_Action.REDIRECT_LOGIN_AND_SHOW_ERROR.getCode()) {
							Intent intent = new Intent();
				            intent.putExtra("isError", true);
				            intent.putExtra("isSubmitError", false);
				            intent.putExtra("errorMessage", error.getExceptionInfo());
				            intent.putExtra("errorId", error.getErrorID());
				            BiometricVerifyCaptureActivity.this.setResult(RESULT_OK, intent);
				            if(verifier.client != null) {
				            	verifier.client.releaseCamera();
				            }
							BiometricVerifyCaptureActivity.this.finish();
						}
						else if(biometricProcessVerifyMobileOutput.verifyResultAction == BiometricConstants.Enum_Verify_Result_Action.REDIRECT_LOGIN_AND_DONT_SHOW_ERROR.getCode()) {
							if(verifier.client != null) {
								verifier.client.releaseCamera();
							}
							BiometricVerifyCaptureActivity.this.finish();
						}
    					else {
    						if(verifier.client != null) {
    							verifier.client.releaseCamera();
    						}
    						BiometricVerifyCaptureActivity.this.finish();
    					}
        			}
    			}
    		},
    		new ServiceLauncher.ErrorInterceptor() {
    			
    			@Override
    			public boolean isErrorHandled(ErrorOutput error) {
    				// Returning true sends every service error to onError below.
    				return true;
    			}
    			
    			@Override
    			public void onError(ErrorOutput error) {
    				// Even a service error comes back as RESULT_OK, with isError true carrying the
    				// failure.
    				Intent intent = new Intent();
	                intent.putExtra("isError", true);
	                intent.putExtra("isSubmitError", false);
	                intent.putExtra("errorMessage", error.getExceptionInfo());
	                intent.putExtra("errorId", error.getErrorID());
	                BiometricVerifyCaptureActivity.this.setResult(RESULT_OK, intent);
	                if(verifier.client != null) {
	                	verifier.client.releaseCamera();
	                }
    				BiometricVerifyCaptureActivity.this.finish();
    			}
    		},
    		ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
    	);
    }

    // Writes debug output only when logging is enabled
    private static void logDebug(String tag, String message) {
    	if (GBApplication.isLoggingEnabled()) {
    		// Null or empty messages are logged as an empty string.
    		Log.d(tag, !TextUtils.isEmpty(message) ? message : "");
    	}
    }

    // Writes error output only when logging is enabled
    private static void logError(String tag, String message) {
    	if (GBApplication.isLoggingEnabled()) {
    		Log.e(tag, !TextUtils.isEmpty(message) ? message : "");
    	}
    }

    // The helpers below load their classes at runtime and call them by name
    private static String getErrorMessage(Exception exception) {
    	// A failure inside the invoked method arrives wrapped in InvocationTargetException, so
    	// rethrowing getCause passes that method's own exception to the caller unchecked.
    	try {
    		return (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Exception.class).invoke(null, exception);
    	}
    	catch(Throwable t) {
    		throw BiometricVerifyCaptureActivity.<RuntimeException>rethrow(t.getCause());
    	}
    }

    private static String getDeviceId(Context context) {
    	try {
    		// The first no-argument static call returns an object, and the second method is then
    		// invoked on that object with the context.
    		Object deviceInfo = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
    		return (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceInfo, context);
    	}
    	catch(Throwable t) {
    		throw BiometricVerifyCaptureActivity.<RuntimeException>rethrow(t.getCause());
    	}
    }

    private static String getEncryptedCustomerNumber(Context context) {
    	try {
    		// A static call that takes the context and returns the string as received.
    		return (String) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class).invoke(null, context);
    	}
    	catch(Throwable t) {
    		throw BiometricVerifyCaptureActivity.<RuntimeException>rethrow(t.getCause());
    	}
    }

    private static byte[] decodeChallenge(String challenge) {
    	try {
    		// Same method name as in encodeSignature; the parameter type, String here and byte[]
    		// there, picks the overload.
    		return (byte[]) ReflectionLoader2.loadClass("o.alv").getMethod("\u02ca", String.class).invoke(null, challenge);
    	}
    	catch(Throwable t) {
    		throw BiometricVerifyCaptureActivity.<RuntimeException>rethrow(t.getCause());
    	}
    }

    private static String encodeSignature(byte[] signature) {
    	try {
    		// The byte array is wrapped explicitly as the single argument of the invoke call.
    		return (String) ReflectionLoader2.loadClass("o.alv").getMethod("\u02ca", byte[].class).invoke(null, new Object[] {signature});
    	}
    	catch(Throwable t) {
    		throw BiometricVerifyCaptureActivity.<RuntimeException>rethrow(t.getCause());
    	}
    }

    /**
     * The declared checked exceptions let the challenge callback catch signing errors that rethrow
     * passes through unchanged.
     */
    private static Signature createSignature(byte[] key) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
    	try {
    		return (Signature) ReflectionLoader2.loadClass("o.als").getMethod("\u02ca", byte[].class).invoke(null, new Object[] {key});
    	}
    	catch(Throwable t) {
    		throw BiometricVerifyCaptureActivity.<RuntimeException>rethrow(t.getCause());
    	}
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    	// The cast to T is erased at runtime, so any Throwable leaves here without being declared.
    	// Callers write "throw rethrow(...)" so the compiler sees the statement end in a throw.
    	throw (T) thrown;
    }

    /**
     * One object receives service, window, eye-region, eye-status, move-target and app-state
     * callbacks; the region, dark-screen, register, enroll and monitor-log callbacks do nothing.
     */
    private final class VerifyEventListener implements EVServiceListener, EVEyeRegionsChangedListener, EVEyeStatusChangedListener, EVMoveTargetListener
    {
    	@Override
        public void onServiceAvailable() {
        	logDebug(TAG, "EVListener.onServiceAvailable() called");
        }
        @Override
        public void onWindowAdded() {
        	logDebug(TAG, "EVListener.onWindowAdded() called");
        	// The overlays are shown before verification starts, so the target window exists
        	// before the first move-target event.
        	addVideoOverlays(); 

        	// Start verification of the stored user with a random nonce
        	try {
        		// The nonce is the string from EVServiceHelper.generate(8) converted with the
        		// platform default charset.
        		byte[] nounce = EVServiceHelper.generate(8).getBytes();
        		verifier.client.verifyUser(userId, nounce);
        		// Set only after verifyUser returns without throwing, so the next foreground event
        		// arms 240 seconds instead of 180.
        		timeoutSeconds = 240;
        	}
        	catch(EVServiceException e) {
        		// General service errors report 96, and a busy service reports 95.
        		String msg = getErrorMessage(e);
                logError(TAG, msg);
                sendVerifyResult(96, abort_reason.abort_none.getCode(), msg);
        	}
        	catch(EVServiceBusyException e) {
        		String msg = getErrorMessage(e);
        		sendVerifyResult(95, abort_reason.abort_none.getCode(), msg);
        	}
        }
        @Override
        public void onWindowRemoved() {
        	logDebug(TAG, "EVListener.onWindowRemoved() called");
        }
        @Override 
        public void onWindowFailure() {
			logError(TAG, "EVListener.onWindowFailure() called.");
			// A window failure is reported as 96 with a fixed message.
			sendVerifyResult(96, abort_reason.abort_none.getCode(), "EVListener.onWindowFailure() called.");
		}

        @Override public void handleEvent(EVEyeRegionsChangedEvent event) {}
        @Override public void onShowDarkScreen()        { }
        @Override public void onHideDarkScreen()        { }

        @Override
        public void registrationCompleted(EVRegisterCompletion registerCompletion) { }

        @Override
        public void enrollmentCompleted(EVEnrollCompletion enrollCompletion) { }

        @Override
        public void verificationCompleted(EVVerifyCompletion verifyCompletion) {
    		try {
    			logDebug(TAG, "Starting everificationCompleted: success=" + verifyCompletion.isSuccess());
    			// The verifier is stopped before the outcome is handled, whatever that outcome is.
    			verifier.stop();
    	        if (verifyCompletion.isSuccess()) {
    	            // The key is cloned because the finally block clears the completion's key
    	            // before the asynchronous challenge callback runs.
    	            final byte[] signingKey = verifyCompletion.getUserKey().clone();
    	            
    	            // A successful match asks the server for a challenge, and only the signed
    	            // challenge goes back to the caller.
    	            final BiometricChallengeMobileInput mobileInput = new BiometricChallengeMobileInput();
    	            mobileInput.deviceId = getDeviceId(BiometricVerifyCaptureActivity.this);
    	            mobileInput.encryptedUserCustomerNum = getEncryptedCustomerNumber(BiometricVerifyCaptureActivity.this);
					ServiceLauncher sLBCM = new ServiceLauncher(new WeakReference<>(BiometricVerifyCaptureActivity.this));
					sLBCM.launch(mobileInput,
							new BiometricChallengeMobileOutputSpec(),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public void onSuccess(BaseOutputBean output) {
									if (output instanceof BiometricChallengeMobileOutput) {
										BiometricChallengeMobileOutput biometricChallengeMobileOutput;
										biometricChallengeMobileOutput = (BiometricChallengeMobileOutput) output;
                						String challengeString = biometricChallengeMobileOutput.challenge;
			    	                
			    	                try {	
	    	                        	// The challenge string is decoded, signed with a Signature
	    	                        	// built from the cloned key, and the signature is encoded
	    	                        	// back to a string.
	    	                        	byte[] challenge = decodeChallenge(challengeString); // Decode the returned challenge
	        	                        Signature sig = createSignature(signingKey); // Get a Signature from the signingKey
	            	        	        sig.update(challenge); // update the signature with the received challenge
		                                   
	        	                        // Sign the challenge
	        	                        byte[] signedChallenge = sig.sign(); // The signature (of the challenge)
	            	        	        String b64_sig = encodeSignature(signedChallenge); // The encoded signature (of the challenge)
										// Success returns isError false with the encoded signature
										// under biometricSignedChallenge.
										Intent intent = new Intent();
										intent.putExtra("isError", false);
										intent.putExtra("biometricSignedChallenge", b64_sig);
										BiometricVerifyCaptureActivity.this.setResult(RESULT_OK, intent);
		                                   
										if(verifier.client != null) {
											verifier.client.releaseCamera();
										}
										BiometricVerifyCaptureActivity.this.finish();
	        	                        }
	        	    	                catch(SignatureException ex) {
	        	    	                	// Each signing failure reports 96; the report's
	        	    	                	// response then finishes the activity.
	        	    	                	sendVerifyResult(96, abort_reason.abort_none.getCode(), getErrorMessage(ex));
	        	    	                }
	        	    	                catch(NoSuchAlgorithmException ex) {
	        	    	                	sendVerifyResult(96, abort_reason.abort_none.getCode(), getErrorMessage(ex));
	        	    	                }
	        	    	                catch(InvalidKeySpecException ex) {
	        	    	                	sendVerifyResult(96, abort_reason.abort_none.getCode(), getErrorMessage(ex));
	        	    	                }
	        	    	                catch(InvalidKeyException ex) {
	        	    	                	sendVerifyResult(96, abort_reason.abort_none.getCode(), getErrorMessage(ex));
	        	    	                }
	                                }
                        	  	}
	                        },
	            			new ServiceLauncher.ErrorInterceptor() {
	            		 			
	            		 			@Override
	            		 			public boolean isErrorHandled(ErrorOutput error) {
	            		 				// All challenge-service errors come to onError, which
	            		 				// returns them as error extras the same way
	            		 				// sendVerifyResult does.
	            		 				return true;
	            		 			}

	            		 			@Override
	            		 			public void onError(ErrorOutput error) {
	            		 				Intent intent = new Intent();
		               	            	intent.putExtra("isError", true);
		            	                intent.putExtra("isSubmitError", false);
		            	                intent.putExtra("errorMessage", error.getExceptionInfo());
		            	                intent.putExtra("errorId", error.getErrorID());
		            	                BiometricVerifyCaptureActivity.this.setResult(RESULT_OK, intent);
		            	                if(verifier.client != null) {
		            	                	verifier.client.releaseCamera();
		            	                }
		            	                BiometricVerifyCaptureActivity.this.finish();
	            		 			}
	            		 		},
						 ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
						);
    	        } else if (verifyCompletion.wasAborted()) {
    	            // A user_cancel abort sends nothing and leaves the activity open; any other
    	            // abort reports its verification and abort codes.
    	            if (!verifyCompletion.getAbortResult().equals(EVEnums.abort_reason.user_cancel)) {
    	            	sendVerifyResult(verifyCompletion.getVerificationResult().getCode(), verifyCompletion.getAbortResult().getCode(), null);
    	            }
    	        } else {
    	        	// A completion that neither succeeded nor aborted reports its own result and
    	        	// abort codes.
    	        	sendVerifyResult(verifyCompletion.getVerificationResult().getCode(), verifyCompletion.getAbortResult().getCode(), null);
    	        }
    		}
    		catch(Exception e) {
    			// An exception thrown while handling the completion, including one from the
    			// reflective helpers, is reported as 96.
    			sendVerifyResult(96, abort_reason.abort_none.getCode(), getErrorMessage(e));
    		}
    		finally {
    			logDebug(TAG, "Finished verificationCompleted: success=" + verifyCompletion.isSuccess());
    			
    			// Clean up sensitive data
        		verifyCompletion.clearUserKey();
        		verifyCompletion.clearSignedNounce();
    		}
        }

        @Override
        public void onMonitorLog(EVMonitorLogData log) { }

        @Override
        public void handleEvent(EVEyeStatusChangedEvent event) {
        	// The status is stored first; a null status returns early and leaves the box and text
        	// unchanged.
        	BiometricVerifyCaptureActivity.this.eyeStatus = event.getEyeStatus();
        	logDebug(TAG, "Handle EVEyeStatusChangedEvent: status=" + BiometricVerifyCaptureActivity.this.eyeStatus);
        	
        	if(eyeStatus == null) {
        		return;
        	}
    		// Each event resets the box to failure and shows the text. Only Okay restores success
    		// and empties the text, and other unlisted statuses keep the previous message.
    		captureTargetBox.setTargetSuccess(false);
    		topNotificationText.setVisibility(View.VISIBLE);
    		
    		switch (eyeStatus) {
				case Okay:
					captureTargetBox.setTargetSuccess(true);
					topNotificationText.setText("");
					break;
				case NoEye:
					topNotificationText.setText(BiometricVerifyCaptureActivity.this.getResources().getString(R.string.cep_sube_sureclerim_sureclerim_biometrik_yuzunuzu_algilayamiyoruz));
					break;
				case TooClose:
					topNotificationText.setText(BiometricVerifyCaptureActivity.this.getResources().getString(R.string.cep_sube_sureclerim_sureclerim_biometrik_cok_yakin));
					break;
				case TooFarAway:
					topNotificationText.setText(BiometricVerifyCaptureActivity.this.getResources().getString(R.string.cep_sube_sureclerim_sureclerim_biometrik_cok_uzak));
					break;
				default:
					break;
    		}
    		
    		// Stop timeout handler on eye status changed
			if(timeoutHandler != null) {
				timeoutHandler.removeCallbacks(timeoutRunnable);
			}
        }
        
        
        @Override
        public void handleEvent(int eventID, Map<String, String> map) {
        	switch(eventID) {
        		case 169:
        			// application entered foreground
        			appInBackground = false;
        			// Start timeout handler on entering foreground
        			timeoutHandler = new Handler();
        			// The delay is in milliseconds. Before verifyUser succeeds timeoutSeconds is
        			// 0, giving 180 * 1000 = 180000 ms; afterwards it is 240000 ms.
        			timeoutHandler.postDelayed(timeoutRunnable, (timeoutSeconds != 0 ? timeoutSeconds : 180) * 1000);
        			break;
        		case 166:
        			// application entered background
	        		appInBackground = true;
	        		// Stop timeout handler on entering background
	    			if(timeoutHandler != null) {
	    				timeoutHandler.removeCallbacks(timeoutRunnable);
	    			}
        			break;
        	}
        }


        @Override
        public void handleEvent(final EVMoveTargetEvent event) {
        	int tweenDuration = event.getAnimationMSDuration();
        	// The free space, overlay size minus target size, is passed as the bounds, so the
        	// computed point keeps the target inside the overlay. For example, a 1000 px overlay
        	// and a 100 px target give 900 px of room.
        	final Point newPos = event.getPositionInWindow(movingTargetOverlay.getMeasuredWidth() - movingTarget.getMeasuredWidth(), movingTargetOverlay.getMeasuredHeight() - movingTarget.getMeasuredHeight());
        	
        	
        	// When visibility already matches the event, only the move is logged; otherwise the
        	// target is shown or hidden first.
        	if((movingTarget.getVisibility() == View.VISIBLE) == event.isTargetVisible()) {
	        	logDebug(TAG, "MOVE target to (" + (newPos.x) + ", " + (newPos.y) + ") in " + tweenDuration + " ms");
        	}
        	else {
        		logDebug(TAG, (event.isTargetVisible() ? "SHOW" : "HIDE") + " target at " + newPos.x + ", " + newPos.y);
        		movingTarget.setVisibility(event.isTargetVisible() ? View.VISIBLE : View.INVISIBLE);
        	}
        	
        	// The pulse on the inner view stops before any move starts.
        	movingTargetInner.clearAnimation();
        	
        	if(tweenDuration > 0) {
            	// The translation is the distance from the current layout position. For example,
            	// left 100 and a new x of 300 give a shift of +200.
            	TranslateAnimation animation = new TranslateAnimation(0, newPos.x - movingTarget.getLeft(), 0, newPos.y - movingTarget.getTop()); 
                animation.setDuration(tweenDuration);
                // Fill-after holds the target at the end point until onAnimationEnd applies the
                // real margins.
                animation.setFillAfter(true);
                animation.setFillEnabled(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                    
                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // Only when the tween ends does the position become the layout margins and
                        // the service get told.
                        moveTargetTo(event, newPos);
                    }
                });

            	movingTarget.startAnimation(animation);
        	}
        	else {
        		// A zero or negative duration moves the target at once, with no tween.
        		moveTargetTo(event, newPos);
        	}
        }
        
        /**
         * Commits the move: it clears both animations, sets the margins, resets the translation,
         * starts the pulse if the target is visible, and then reports completion to the service.
         */
        private void moveTargetTo(EVMoveTargetEvent event, Point newPos) {
			movingTarget.clearAnimation();
        	movingTargetInner.clearAnimation();

        	// Move the target view to its new position
        	{
	            RelativeLayout.LayoutParams lp;
	            
	            lp = (RelativeLayout.LayoutParams) movingTarget.getLayoutParams();
	            lp.leftMargin = newPos.x;
	            lp.topMargin  = newPos.y;
	            
	            movingTarget.setLayoutParams(lp);
	            
	            // The translation is reset so that the new margins alone define where the target
	            // is drawn.
	            movingTarget.setTranslationX(0);
	            movingTarget.setTranslationY(0);
        	}
            
            if(event.isTargetVisible())
            {
                Animation a = AnimationUtils.loadAnimation(BiometricVerifyCaptureActivity.this, R.anim.pulsate_and_fade_loop);
                a.setInterpolator(new MovingTargetInterpolator(new AccelerateDecelerateInterpolator()));
                movingTargetInner.startAnimation(a);
            }
            
            try {
            	// Reports the finished move to the service; a service error here is only logged
            	// and the flow continues.
            	verifier.client.targetMovementCompleted(event);
            }
            catch(EVServiceException ex) {
            	String msg = getErrorMessage(ex);
                logError(TAG, "Target Movement Error: " + msg);
            }
        }
        
        /**
         * Folds each animation cycle into a rise and fall: input 0 to 0.5 maps to 0 to 1 and input
         * 0.5 to 1 maps back to 0, each through the wrapped interpolator. For example, 0.25 and
         * 0.75 both become 0.5 before the wrapped curve is applied.
         */
        public final class MovingTargetInterpolator implements Interpolator {
            
            private final Interpolator delegate;

            /**
             * Only an AccelerateDecelerateInterpolator can be passed in, and it is stored as the
             * delegate.
             */
            public MovingTargetInterpolator(AccelerateDecelerateInterpolator accelerateDecelerateInterpolator)
            {
                delegate = accelerateDecelerateInterpolator;
            }

            @Override
            public float getInterpolation(float input)
            {
                return delegate.getInterpolation((input <= 0.5) ? 2*input : 2*Math.abs(input - 1.0f));
            }
        }
    }
}
