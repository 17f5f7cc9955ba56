/*
 * Handles the video-analysis liveness result in the flow without NFC. A valid score builds a
 * document-authentication request from the front and back images kept on the activity plus the
 * selfie frame, and sends it for verification; DigitalOnboardingAuthenticationCallback handles the
 * reply. An invalid score reopens the liveness page for another capture. Errors are shown with the
 * CLOSE_PAGE mode.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import android.util.Base64;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.biometricvalidation.DocumentAuthenticationRequest;
import com.solrotro.pfm.input.biometricvalidation.DocumentImage;
import com.solrotro.pfm.input.biometricvalidation.FacialImage;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLivenessResponseMobileOutput;
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingDocumentAuthenticationService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

import common.AppLogger;
import common.NativePageNavigator;
import common.ServiceCallback;
import common.ServiceProxyHandler;

final class LivenessCallback extends ServiceCallback {

	final DigitalOnboardingWebActivity activity;

	LivenessCallback(DigitalOnboardingWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object output) {
		final DigitalOnboardingLivenessResponseMobileOutput result = (DigitalOnboardingLivenessResponseMobileOutput)output;

		// Checked before the score, so this screen code sends the page to the OCR info page even
		// when the score is valid.
		if ("openPopUpForPtOrCourier".equalsIgnoreCase(result.screenCode)) {
			DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToOCRInfoPage();");
			return;
		}

		DigitalOnboardingWebActivity sAct = activity;

		final boolean isValid = result.isScoreValid();
		final String capturedFrame = result.capturedFrame;
		if(isValid) {
			final DocumentAuthenticationRequest request = new DocumentAuthenticationRequest();
			// The images are attached only when both strings are non-null; if either is missing,
			// the request goes without document images.
			if(sAct.frontImageUri != null && sAct.backImageUri != null) {
				DocumentImage frontImage = new DocumentImage();
				DocumentImage backImage = new DocumentImage();

				frontImage.setImage(sAct.frontImageUri);
				backImage.setImage(sAct.backImageUri);

				request.frontImage = frontImage;
				request.backImage = backImage;
			}

			try {
				// The frame is decoded and then encoded again with DEFAULT flags. Malformed Base64
				// throws IllegalArgumentException into the catch, and the new string wraps lines
				// every 76 characters.
				byte[] bytes = Base64.decode(capturedFrame, Base64.DEFAULT);
				if (null != bytes) {
					FacialImage selfie = new FacialImage();
					selfie.setImage(Base64.encodeToString(bytes, Base64.DEFAULT));
					request.selfie = selfie;
				}
				final DigitalOnboardingDocumentAuthenticationService service =
						(DigitalOnboardingDocumentAuthenticationService)Proxy.newProxyInstance(
								DigitalOnboardingDocumentAuthenticationService.class.getClassLoader(),
								new Class[]{DigitalOnboardingDocumentAuthenticationService.class},
								new ServiceProxyHandler(sAct));
				service.verifyDocumentsAndBiometrics(request).enqueue(new DigitalOnboardingAuthenticationCallback(sAct));

			} catch (Exception e) {
				AppLogger.log("Match with live face not successful: " + e.getMessage());
			}
		} else {
			new NativePageNavigator(new WeakReference<>(sAct)).write(
					"cs//digitalonboarding/liveness", null, true);
		}
	}

	@Override
	public final void onError(ErrorOutput output) {
		activity.read(output, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
	}
}
