/*
 * Handles the face-liveness score in the NFC flow. A valid score goes on to chip data-group
 * verification through the activity, an invalid one reopens the liveness page, and an error is
 * shown with CLOSE_PAGE.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLivenessResponseMobileOutput;

import java.lang.ref.WeakReference;

import common.NativePageNavigator;
import common.ServiceCallback;

final class LivenessScoreCallback extends ServiceCallback {

	final DigitalOnboardingWebActivity activity;

	LivenessScoreCallback(DigitalOnboardingWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object output) {
		DigitalOnboardingLivenessResponseMobileOutput result = (DigitalOnboardingLivenessResponseMobileOutput)output;

		final boolean isValid = result.isScoreValid();
		if(isValid) {
			// The data groups sent are those stored on the activity by the earlier NFC read.
			DigitalOnboardingWebActivity.verifyDataGroups(activity);
		} else {
			DigitalOnboardingWebActivity sAct = activity;
			new NativePageNavigator(new WeakReference<>(sAct)).write(
					"cs//digitalonboarding/liveness", null, true);
		}
	}

	@Override
	public final void onError(ErrorOutput output) {
		activity.read(output, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
	}
}
