/*
 * Handles the reply to the NFC error-log call made after a failed chip read. A non-null result may
 * carry a message, which is shown in an error dialog and logged. The page then moves to the screen
 * named by the result's screen code, or to the OCR info page when there is none. A null result and
 * a transport error both show an error and return the page to the OCR info page.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.digitalactivation.NFCAuthenticationMobileOutput;

import common.AppLogger;
import common.DialogHelper;
import common.NfcErrorDismissListener;
import common.NfcServerErrorListener;
import common.ServiceCallback;

public final class NfcLogErrorCallback extends ServiceCallback {

	public final DigitalOnboardingWebActivity activity;

	NfcLogErrorCallback(DigitalOnboardingWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object output) {
		NFCAuthenticationMobileOutput nfcResult = (NFCAuthenticationMobileOutput) output;
		if(nfcResult != null) {
			// show error message
			if (nfcResult.message != null) {
				DialogHelper.showDialog(activity, R.string.error_popup_title, nfcResult.message, true, false, new NfcErrorDismissListener(this));
				AppLogger.log(nfcResult.message);
			}
			// Runs after the optional dialog, so the redirect goes ahead even while the message is
			// on screen.
			DigitalOnboardingWebActivity.redirectNextScreen(activity, nfcResult.screenCode);

		} else {
			DialogHelper.showDialogRes(activity, R.string.error_popup_title, R.string.server_err, true, false, new NfcServerErrorListener(this));
			AppLogger.log("logErrorForNfc response message null");
			DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToOCRInfoPage();");
		}
	}

	@Override
	public final void onError(ErrorOutput output) {
		// Logs first, then shows the error with CLOSE_PAGE, then posts the OCR info redirect.
		AppLogger.log("logErrorForNfc onError:" + output.toString());
		activity.read(output, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
		DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToOCRInfoPage();");
	}
}
