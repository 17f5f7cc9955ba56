/*
 * Handles the server reply to the combined document-and-selfie verification and moves the
 * onboarding web page to its next step. A successful authentication runs the page's video-call
 * redirect. A failure with a message either returns straight to the OCR info page or first shows
 * the message in a dialog. A failure without a message shows a generic server-error dialog, logs
 * it and returns to the OCR info page. Transport errors go to the activity's error display with
 * the CLOSE_PAGE mode.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingAuthenticationResultMobileOutput;

import common.AppLogger;
import common.AuthErrorDismissListener;
import common.AuthServerErrorListener;
import common.DialogHelper;
import common.ServiceCallback;

public final class DigitalOnboardingAuthenticationCallback extends ServiceCallback {

	public final DigitalOnboardingWebActivity activity;

	DigitalOnboardingAuthenticationCallback(DigitalOnboardingWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		DigitalOnboardingAuthenticationResultMobileOutput authResult = (DigitalOnboardingAuthenticationResultMobileOutput) result;
		// A null result does nothing: no script runs and no dialog appears, so the page stays
		// where it is.
		if (authResult != null) {
			if (authResult.authenticationOk) {
				DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToVideoCall();");
			} else if (authResult.message != null) {

				// The constant is the receiver, so a null screen code simply fails the match; this
				// code skips the dialog and only redirects.
				if ("openPopUpForPtOrCourier".equalsIgnoreCase(authResult.screenCode)) {
					DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToOCRInfoPage();");
				} else {
					DialogHelper.showDialog(activity, R.string.information_popup_title, authResult.message, true, false, new AuthErrorDismissListener(this));
					// runScript posts to the activity handler, so the redirect runs after this
					// method returns, while the dialog is already up.
					DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToOCRInfoPage();");
				}
			} else {
				DialogHelper.showDialogRes(activity, R.string.information_popup_title, R.string.server_err, true, false, new AuthServerErrorListener(this));
				AppLogger.log("Unexpected error on authentication - Digital Onboarding");
				DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToOCRInfoPage();");
			}
		}
	}

	@Override
	public final void onError(ErrorOutput output) {
		activity.read(output, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
	}
}
