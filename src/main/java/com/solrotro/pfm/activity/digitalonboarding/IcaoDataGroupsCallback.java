/*
 * Handles the server's ICAO data-group check made after an NFC chip read. A non-null result may
 * carry a message, which is shown in an error dialog and logged. The page then moves to the screen
 * named by the result's screen code, or to the OCR info page when there is none. A null result and
 * a transport error both show an error and send the page back to the OCR info page.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.digitalactivation.NFCAuthenticationMobileOutput;

import common.AppLogger;
import common.DataGroupErrorDismissListener;
import common.DialogHelper;
import common.ServerErrorDismissListener;
import common.ServiceCallback;

public final class IcaoDataGroupsCallback extends ServiceCallback {

	public final DigitalOnboardingWebActivity activity;

	IcaoDataGroupsCallback(DigitalOnboardingWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object output) {
		NFCAuthenticationMobileOutput nfcResult = (NFCAuthenticationMobileOutput) output;
		if(nfcResult != null) {
			// show error message
			if (nfcResult.message != null) {
				DialogHelper.showDialog(activity, R.string.error_popup_title, nfcResult.message, true, false, new DataGroupErrorDismissListener(this));
				AppLogger.log(nfcResult.message);
			}
			// Runs whether or not a message was shown, so the dialog and the redirect happen
			// together.
			DigitalOnboardingWebActivity.redirectNextScreen(activity, nfcResult.screenCode);

		} else {
			DialogHelper.showDialogRes(activity, R.string.error_popup_title, R.string.server_err, true, false, new ServerErrorDismissListener(this));
			AppLogger.log("checkNfcIcaoDataGroups response message null");
			DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToOCRInfoPage();");
		}
	}

	@Override
	public final void onError(ErrorOutput output) {
		// Logs first, then shows the error with CLOSE_PAGE, then posts the OCR info redirect.
		AppLogger.log("checkNfcIcaoDataGroups onError:" + output.toString());
		activity.read(output, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
		DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToOCRInfoPage();");
	}
}
