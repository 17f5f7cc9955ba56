/*
 * Handles the video-call link service reply started from the onboarding page. Inside working
 * hours, the reply's number, session id, server link and call URI are copied into
 * VideoCallParameters. If isCafeXCall is true for those parameters, the native call page opens;
 * otherwise a generic server error is shown with DISMISS. Outside working hours, the server's
 * popup message is shown instead.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import com.solrotro.android.common.pageinitializationparameters.VideoCallParameters;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.constants.VideoCallConstants;
import com.solrotro.pfm.output.videogaranti.VideoGarantiMobileOutput;

import java.lang.ref.WeakReference;

import common.DialogHelper;
import common.NativePageNavigator;
import common.ServiceCallback;

final class VideoCallCallback extends ServiceCallback {

	final DigitalOnboardingWebActivity activity;

	VideoCallCallback(DigitalOnboardingWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {

		VideoGarantiMobileOutput output = (VideoGarantiMobileOutput) result;

		// The working-hour flag alone decides between starting a call and showing the server's
		// message.
		if (output.workHourControlMobileOutput.workingHour) {
			VideoCallParameters videoCallParameters = new VideoCallParameters();

			videoCallParameters.setVideoCallComesFrom(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_DIGITAL_ONBOARDING);
			videoCallParameters.setVideoCallNumber(output.videoCallNumber);
			videoCallParameters.setVideoCallSessionId(output.videoCallSessionId);
			videoCallParameters.setVideoCallServer(output.videoGarantiServerLink);
			videoCallParameters.setVideoCallURI(output.videoGarantiCallNumber);


			// Only parameters for which isCafeXCall is true open a page, at the URL the parameters
			// supply.
			if (videoCallParameters.isCafeXCall()) {
				DigitalOnboardingWebActivity sAct = activity;
				new NativePageNavigator(new WeakReference<>(sAct)).write(
						videoCallParameters.getPageUrl(), videoCallParameters, false);
			} else {
				ErrorOutput errorOutput = new ErrorOutput();
				errorOutput.setErrorID("COMMON_ERROR");
				errorOutput.setExceptionInfo(activity.getResources().getString(R.string.server_err));
				activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
			}
		} else {
			// Shows the server's own text, not a fixed resource string.
			DialogHelper.showDialog(activity, R.string.video_garanti_call_popup_title,
					output.workHourControlMobileOutput.popupMessageFromServer, false, true, null);
		}
	}

	@Override
	public final void onError(ErrorOutput errorOutput) {
		// Errors here use DISMISS, unlike the CLOSE_PAGE mode most other onboarding callbacks use.
		activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
	}
}
