/*
 * Hosts a camera capture screen that photographs an identity card, driving licence or passport,
 * cleans up the photo and hands the bitmap back to the caller. The init bean from read supplies
 * the scan type; the layout is inflated and the SDK licence set first, then setup picks a document
 * or passport capture experience from that type. The captured image goes to an ImageProcessor,
 * whose output listener either stores the bitmap under a bundle key and finishes with RESULT_OK,
 * or shows a dialog that restarts capture. Pressing back cancels any running processing and
 * returns RESULT_CANCELED.
 */
package com.solrotro.pfm.activity.scan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.scan.ScanInformationPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.enums.MBSDocumentType;
import com.solrotro.pfm.enums.ScanDocumentTypeEnum;
import com.cyvaren.kmc.ken.engines.ImageProcessor;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.ken.engines.data.PassportDetectionSettings;
import com.cyvaren.kmc.ken.engines.processing.ImageProcessorConfiguration;
import com.cyvaren.kmc.ken.engines.processing.TargetFrameCropType;
import com.cyvaren.kmc.kui.uicontrols.CameraInitializationEvent;
import com.cyvaren.kmc.kui.uicontrols.CameraInitializationFailedEvent;
import com.cyvaren.kmc.kui.uicontrols.CameraInitializationFailedListener;
import com.cyvaren.kmc.kui.uicontrols.CameraInitializationListener;
import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedEvent;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedListener;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage.KUIMessageOrientation;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentCaptureExperienceCriteriaHolder;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.PassportCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.PassportCaptureExperienceCriteriaHolder;
import com.cyvaren.kmc.kut.utilities.AppContextProvider;
import com.cyvaren.kmc.kut.utilities.Licensing;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

import java.lang.ref.WeakReference;

import o.SdkStateClient;
import o.removeOldEventCounts;
import o.setDefineAccountName;
import o.setExitTransition;

/**
 * Also listens for camera start-up; only failure is acted on, by showing a warning dialog that
 * closes the screen.
 */
public class DocumentScannerActivity extends BaseTransactionActivity implements CameraInitializationListener, CameraInitializationFailedListener {

	/**
	 * Four 16-bit keys used only by decryptString: KEY_1 and KEY_2 mix into the update of the
	 * second char of each pair, KEY_0 and KEY_3 into the first.
	 */
	private static final char KEY_0 = '\u74be';
	private static final char KEY_1 = '\u684b';
	private static final char KEY_2 = '\ue262';
	private static final char KEY_3 = '\ua85e';

	private ViewGroup rootView;
	private ImageProcessor imageProcessor;
	private ScanInformationPageInitializationParameters scanParams;
	private DocumentCaptureExperience documentExperience;
	private PassportCaptureExperience passportExperience;
	private ImageCaptureView captureView;

	/**
	 * Keeps the last non-null captured image, so an event without an image reprocesses the
	 * previous capture; it is null until the first image arrives.
	 */
	private Image pendingImage = null;

	/**
	 * Shared by both capture experiences; registered when capture starts and removed in onDestroy.
	 */
	private final ImageCapturedListener imageCapturedListener = new ImageCapturedListener() {

		@Override
		public final void onImageCaptured(final ImageCapturedEvent event) {
			// A null event is treated like the user leaving, so the screen closes with
			// RESULT_CANCELED.
			if (event == null) {
				onBackPressed();
				return;
			}

			if (event.getImage() != null) {
				pendingImage = event.getImage();
			}

			// Processing errors are passed to removeOldEventCounts.IconCompatParcelizer instead of
			// propagating, so the screen stays open on the camera view.
			try {
				startImageProcess(pendingImage);
			} catch (final KmcException e1) {
				removeOldEventCounts.IconCompatParcelizer(e1);
			}
		}
	};

	/**
	 * Casts the init bean to scan parameters; later steps read scanParams without a null check, so
	 * they rely on this having run first.
	 */
	@Override
	public final void read(final BaseOutputBean backOutputBean, final BaseOutputBean outInitBean) {
		super.read(backOutputBean, outInitBean);
		scanParams = (ScanInformationPageInitializationParameters) outInitBean;
	}

	/**
	 * Sets the application context and licence before inflating, so the capture view in the layout
	 * is created after the SDK is licensed.
	 */
	@Override
	public final View isPlayable() {
		AppContextProvider.setContext(getApplicationContext());
		// The shift discards any key repeat delay below 65536, so for such delays the requested
		// length is 100.
		Licensing.setMobileSDKLicense(decryptString(new char[]{}, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 100).intern());

		// Inflated without a parent; the returned view becomes the screen content, and rootView is
		// what the setup step searches for child views.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_document_scanner, null);
		return rootView;
	}

	/**
	 * Needs rootView from isPlayable and scanParams from read already set.
	 */
	@Override
	public final void IconCompatParcelizer(final Bundle savedInstanceState) {
		super.IconCompatParcelizer(savedInstanceState);

		captureView = (ImageCaptureView) rootView.findViewById(R.id.icv_capture_view);

		GBTextView scanExplanationTextView = (GBTextView) rootView.findViewById(R.id.scanExplanationTextView);
		// The prompt string is parsed as HTML, so markup in the string resources is rendered.
		scanExplanationTextView.setText(Html.fromHtml(fromBundle()));
		
		captureView.setUseVideoFrame(true);
		// The capture view is configured and the listener added before a capture experience is
		// attached to it.
		captureView.addCameraInitializationListener(this);

		// Only PASSPORT uses the passport experience; every other document type, including a null
		// scan type from the enum comparison, goes to the document experience.
		if (!scanParams.documentType.equals(MBSDocumentType.PASSPORT)) {
			startDocumentCapture();
		} else {
			startPassportCapture();
		}
	}

	/**
	 * Maps the current scanning type to its on-screen prompt; types not listed get an empty
	 * string.
	 */
	private String fromBundle() {
		switch (scanParams.getCurrentScanningType()) {
		case SCAN_NEW_ID_FRONT:
			return getString(R.string.please_scan_new_identity_card_front);
		case SCAN_NEW_ID_BACK:
			return getString(R.string.please_scan_new_identity_card_back);
		case SCAN_OLD_ID_FRONT:
			return getString(R.string.please_scan_old_identity_card_front);
		case SCAN_OLD_ID_BACK:
			return getString(R.string.please_scan_old_identity_card_back);
		case SCAN_DRIVING_LICENCE_FRONT:
			return getString(R.string.please_scan_driving_licence_card_front);
		case SCAN_DRIVING_LICENCE_BACK:
			return getString(R.string.please_scan_driving_licence_card_front);
		case SCAN_PASSPORT:
			return getString(R.string.please_scan_passport);
		default:
			return "";
		}
	}

	/**
	 * Builds a fresh document capture experience each time it is called, including the retry from
	 * the processing error dialog, and starts taking a picture at once.
	 */
	private void startDocumentCapture() {
		documentExperience = new DocumentCaptureExperience(captureView);
		final DocumentCaptureExperienceCriteriaHolder captureCriteria = new DocumentCaptureExperienceCriteriaHolder();
		captureCriteria.setDetectionSettings(createDocumentDetectionSettings());
		documentExperience.setGuidanceFrameThickness(5);
		documentExperience.setGuidanceFrameColor(Color.WHITE);
		documentExperience.setSteadyGuidanceFrameColor(Color.GREEN);
		documentExperience.setCaptureCriteria(captureCriteria);

		documentExperience.getCapturedMessage().setOrientation(KUIMessageOrientation.PORTRAIT);

		documentExperience.getCenterMessage().setOrientation(KUIMessageOrientation.PORTRAIT);

		documentExperience.getRotateMessage().setOrientation(KUIMessageOrientation.PORTRAIT);

		documentExperience.getHoldParallelMessage().setOrientation(KUIMessageOrientation.PORTRAIT);

		documentExperience.getHoldSteadyMessage().setOrientation(KUIMessageOrientation.PORTRAIT);
		documentExperience.getHoldSteadyMessage().setTextColor(Color.WHITE);

		documentExperience.getTutorialDismissMessage().setOrientation(KUIMessageOrientation.PORTRAIT);
		documentExperience.getUserInstructionMessage().setOrientation(KUIMessageOrientation.PORTRAIT);
		documentExperience.getZoomInMessage().setOrientation(KUIMessageOrientation.PORTRAIT);
		documentExperience.getZoomOutMessage().setOrientation(KUIMessageOrientation.PORTRAIT);

		final Drawable drawable = getResources().getDrawable(R.drawable.scan_background);
		// The hold-steady message's default size is read once and applied to every other message
		// so all guidance text is the same size.
		final int normalizeFontSize = documentExperience.getHoldSteadyMessage().getTextSize();

		documentExperience.getCapturedMessage().setBackground(drawable);
		documentExperience.getCapturedMessage().setTextSize(normalizeFontSize);
		documentExperience.getCapturedMessage().setTextColor(Color.WHITE);

		documentExperience.getCenterMessage().setBackground(drawable);
		documentExperience.getCenterMessage().setTextSize(normalizeFontSize);

		documentExperience.getRotateMessage().setBackground(drawable);
		documentExperience.getRotateMessage().setTextSize(normalizeFontSize);

		documentExperience.getHoldParallelMessage().setBackground(drawable);
		documentExperience.getHoldParallelMessage().setTextSize(normalizeFontSize);

		documentExperience.getHoldSteadyMessage().setBackground(drawable);
		documentExperience.getHoldSteadyMessage().setTextSize(normalizeFontSize);

		documentExperience.getTutorialDismissMessage().setTextSize(normalizeFontSize);

		// Replaces the default instruction with an empty message, so no instruction text appears
		// while the explanation view shows the prompt.
		final CaptureMessage userInstructionMessage = new CaptureMessage();
		userInstructionMessage.setMessage("");
		documentExperience.setUserInstructionMessage(userInstructionMessage);
		documentExperience.getUserInstructionMessage().setTextSize(normalizeFontSize);

		documentExperience.getZoomInMessage().setBackground(drawable);
		documentExperience.getZoomInMessage().setTextSize(normalizeFontSize);

		documentExperience.getZoomOutMessage().setBackground(drawable);
		documentExperience.getZoomOutMessage().setTextSize(normalizeFontSize);

		documentExperience.addOnImageCapturedListener(imageCapturedListener);
		documentExperience.takePicture();
	}

	/**
	 * Passport counterpart of startDocumentCapture; the criteria go to the constructor here
	 * instead of a setter, and the animated tutorial is turned off.
	 */
	private void startPassportCapture() {
		final PassportCaptureExperienceCriteriaHolder captureCriteria = new PassportCaptureExperienceCriteriaHolder();
		captureCriteria.setDetectionSettings(createPassportDetectionSettings());
		
		passportExperience = new PassportCaptureExperience(captureView, captureCriteria);
		passportExperience.setGuidanceFrameColor(Color.WHITE);
		passportExperience.setGuidanceFrameThickness(5);
		passportExperience.setSteadyGuidanceFrameColor(Color.GREEN);
		passportExperience.enableAnimationTutor(false);

		final CaptureMessage userInstructionMessage = new CaptureMessage();
		userInstructionMessage.setMessage("");
		userInstructionMessage.setTextColor(Color.WHITE);
		userInstructionMessage.setOrientation(KUIMessageOrientation.PORTRAIT);
		passportExperience.setUserInstructionMessage(userInstructionMessage);
		
		final Drawable drawable = getResources().getDrawable(R.drawable.scan_background);
		// As in document capture, the hold-steady size is the common text size for all messages.
		final int normalizeFontSize = passportExperience.getHoldSteadyMessage().getTextSize();

		 passportExperience.getCapturedMessage().setBackground(drawable);
		 passportExperience.getCapturedMessage().setTextSize(normalizeFontSize);
		 passportExperience.getCapturedMessage().setTextColor(Color.WHITE);

		 passportExperience.getCenterMessage().setBackground(drawable);
		 passportExperience.getCenterMessage().setTextSize(normalizeFontSize);

		 passportExperience.getRotateMessage().setBackground(drawable);
		 passportExperience.getRotateMessage().setTextSize(normalizeFontSize);

		 passportExperience.getHoldParallelMessage().setBackground(drawable);
		 passportExperience.getHoldParallelMessage().setTextSize(normalizeFontSize);

		 passportExperience.getHoldSteadyMessage().setBackground(drawable);
		 passportExperience.getHoldSteadyMessage().setTextSize(normalizeFontSize);
		 passportExperience.getHoldSteadyMessage().setTextColor(Color.WHITE);

		 passportExperience.getTutorialDismissMessage().setTextSize(normalizeFontSize);
		 passportExperience.getUserInstructionMessage().setTextSize(normalizeFontSize);

		 passportExperience.getZoomInMessage().setBackground(drawable);
		 passportExperience.getZoomInMessage().setTextSize(normalizeFontSize);

		 passportExperience.getZoomOutMessage().setBackground(drawable);
		 passportExperience.getZoomOutMessage().setTextSize(normalizeFontSize);

		passportExperience.addOnImageCapturedListener(imageCapturedListener);
		passportExperience.takePicture();
	}

	/**
	 * Successful start-up needs no action because capture was already started during setup.
	 */
	@Override
	public void onCameraInitialized(final CameraInitializationEvent event) {

	}

	/**
	 * event.getCause() is dereferenced directly, so this assumes the failure event always carries
	 * a cause.
	 */
	@Override
	public void onCameraInitializationFailed(final CameraInitializationFailedEvent event) {

		String errorMessage = event.getCause().getMessage();

		// A missing or empty cause message falls back to the generic camera failure text.
		if (errorMessage == null || errorMessage.equals("")) {
			errorMessage = getString(R.string.camera_initialization_failed);

		}
		// Effectively final copy so the dialog callback can capture it.
		final String messageCopy = errorMessage;
		// The dialog always shows the generic failure text; the cause message only reaches
		// removeOldEventCounts when the dialog action fires.
		final GTDialog dialog = read(
				getResources().getString(R.string.warning),
				getResources().getString(R.string.camera_initialization_failed), null);

		// Arguments may be absent, so the warning-image flag is set only when a bundle exists.
		if (dialog.getArguments() != null) {
			dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
		}

		// Any dialog result closes the dialog and then the screen via onBackPressed, which sets
		// RESULT_CANCELED.
		dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {

			@Override
			public final void read(final int result) {
				removeOldEventCounts.RemoteActionCompatParcelizer(messageCopy);
				dialog.dismiss();
				DocumentScannerActivity.this.onBackPressed();
			}
		};
	}

	/**
	 * Returns the string from SdkStateClient.read for the current scanning type; the activity is
	 * passed only through a weak reference.
	 */
	@Override
	public final String f_() {
		final WeakReference activity = new WeakReference<>(this);
		return SdkStateClient.read(activity, scanParams.getCurrentScanningType());
	}

	@Override
	public void onBackPressed() {
		// Locks on the activity while cancelling, so the processor field is read and cancelled as
		// one step before the result is set.
		synchronized (this) {
			if (imageProcessor != null) {
				imageProcessor.cancel();
			}
			setResult(RESULT_CANCELED);
			super.onBackPressed();
		}

	}

	/**
	 * Unregisters the shared listener and destroys whichever experiences were created; either may
	 * be null if setup took the other branch.
	 */
	@Override
	public void onDestroy() {
		if (passportExperience != null) {
			passportExperience.removeOnImageCapturedListener(imageCapturedListener);
			passportExperience.destroy();
		}

		if (documentExperience != null) {
			documentExperience.removeOnImageCapturedListener(imageCapturedListener);
			documentExperience.destroy();
		}

		super.onDestroy();
	}

	/**
	 * Runs asynchronously: the result arrives in the ImageOutListener, not as a return value, and
	 * processImage may throw KmcException to the capture listener.
	 */
	private void startImageProcess(final Image image) throws KmcException {
		// A new processor per capture replaces the field, so onBackPressed always cancels the most
		// recent one.
		imageProcessor = new ImageProcessor();
		ImageProcessorConfiguration imageCapr;

		// Passports add scaling to 500 DPI and fixed document dimensions of 3.465 and 4.921 on top
		// of the crop, skew and rotation steps both branches share.
		if (scanParams.getCurrentScanningType() == ScanDocumentTypeEnum.SCAN_PASSPORT) {
			imageCapr = new ImageProcessorConfiguration(
					"_DeviceType_2_" + "_DoCropCorrection_" +

					"_DoSkewCorrectionAlt_" +

					"_Do90DegreeRotation_4" +

					"_DoScaleImageToDPI_500" +

					"_DocDimSmall_3.465_DocDimLarge_4.921");
		} else {
			imageCapr = new ImageProcessorConfiguration(
					"_DeviceType_2_" + "_DoCropCorrection_" +

					"_DoSkewCorrectionAlt_" +

					"_Do90DegreeRotation_4");
		}

		// Cropping to the guidance frame is enabled for both configurations.
		imageCapr.targetFrameCropType = TargetFrameCropType.TARGET_FRAME_CROP_ON;
		imageProcessor.addImageOutEventListener(new ImageProcessor.ImageOutListener() {

			@Override
			public final void imageOut(final ImageProcessor.ImageOutEvent event) {

				// Called first in the output callback, whatever the outcome; it pairs with ad_()
				// before processImage.
				v_();
				final Intent backIntent = new Intent();

				// Success needs the event, its image and that image's bitmap all non-null; any
				// missing piece is handled as a processing error.
				if (event != null && event.getImage() != null && event.getImage().getImageBitmap() != null) {
					// The bitmap goes to setExitTransition.read under the bundle key, not into the
					// intent, so the result intent carries no extras.
					setExitTransition.read("DOCUMENT_SCAN_IMAGE_BUNDLE_KEY", event.getImage().getImageBitmap());
					setResult(RESULT_OK, backIntent);
					finish();

				} else {
					// Unlike camera failure, this dialog keeps the screen open and its action
					// restarts capture.
					final GTDialog dialog = read(
							getResources().getString(R.string.warning),
							getResources().getString(R.string.scan_processing_error), null);

					if (dialog.getArguments() != null) {
						dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
					}

					dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {

						@Override
						public final void read(final int result) {

							// Re-enters the same capture setup used at start, creating a new
							// experience with the listener attached again.
							if (scanParams.documentType.equals(MBSDocumentType.PASSPORT)) {
								startPassportCapture();
							} else {
								startDocumentCapture();
							}
							dialog.dismiss();
						}
					};
				}

			}
		});

		ad_();
		imageProcessor.processImage(image, imageCapr);

	}

	/**
	 * Old ID cards get a ratio of 1.5; all other types, including passport if reached, get a ratio
	 * below 1.
	 */
	private DocumentDetectionSettings createDocumentDetectionSettings() {
		final DocumentDetectionSettings settings = new DocumentDetectionSettings();
		if (scanParams.getCurrentScanningType() == ScanDocumentTypeEnum.SCAN_OLD_ID_BACK
				|| scanParams.getCurrentScanningType() == ScanDocumentTypeEnum.SCAN_OLD_ID_FRONT) {
			settings.setTargetFrameAspectRatio(1.5d);
		} else {
			settings.setTargetFrameAspectRatio(0.6296296119689941d);
		}
		// Both detection settings use 8 percent padding around the target frame.
		settings.setTargetFramePaddingPercent(8d);
		return settings;
	}
	
	private static PassportDetectionSettings createPassportDetectionSettings() {
		final PassportDetectionSettings settings = new PassportDetectionSettings();
		settings.setTargetFramePaddingPercent(8d);
		return settings;
	}

	// TEA-style block decryption of obfuscated string data
	private static String decryptString(final char[] encrypted, final int length) {
		// Turns pairs of chars into pairs of chars, and length then trims the output, so length
		// must not exceed the input length or the String constructor throws.
		String result;
		// The loop index is a static field of setDefineAccountName, shared by every caller; the
		// lock keeps two callers from advancing it at once.
		synchronized (setDefineAccountName.read) {
			final char[] decrypted = new char[encrypted.length];
			setDefineAccountName.IconCompatParcelizer = 0;
			final char[] block = new char[2];
			// Reads two chars per step, so the input length must be even or the second read goes
			// past the end.
			while (setDefineAccountName.IconCompatParcelizer < encrypted.length) {
				block[0] = encrypted[setDefineAccountName.IconCompatParcelizer];
				block[1] = encrypted[setDefineAccountName.IconCompatParcelizer + 1];
				// The round constant starts at 58224 and drops by 40503 each of the 16 rounds;
				// char arithmetic wraps every block update to 16 bits.
				int sum = 58224;
				for (int round = 0; round < 16; round++) {
					block[1] -= block[0] + sum ^ (block[0] << 4) + KEY_2 ^ (block[0] >>> 5) + KEY_1;
					block[0] -= block[1] + sum ^ (block[1] << 4) + KEY_0 ^ (block[1] >>> 5) + KEY_3;
					sum -= 40503;
				}
				decrypted[setDefineAccountName.IconCompatParcelizer] = block[0];
				decrypted[setDefineAccountName.IconCompatParcelizer + 1] = block[1];
				setDefineAccountName.IconCompatParcelizer += 2;
			}
			// The result is built inside the lock because the decrypted buffer is filled under the
			// shared index.
			result = new String(decrypted, 0, length);
		}
		return result;
	}

}
