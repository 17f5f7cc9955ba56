/*
 * Receives the proactive partnership credit service result, opens its failure redirect URL in an
 * external viewer and then closes the onboarding activity.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import android.content.Intent;
import android.net.Uri;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.credits.proactivepartnershipcredit.ProactivePartnershipCreditServiceOutput;

import common.AppLogger;

final class ProactivePartnershipCallback implements ServiceLauncher.ItemReceiver {

	final DigitalOnboardingWebActivity activity;

	ProactivePartnershipCallback(DigitalOnboardingWebActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onResult(BaseOutputBean input) {
		final ProactivePartnershipCreditServiceOutput output =
				(ProactivePartnershipCreditServiceOutput)input;
		final String errorMessageURL = output.failRedirectUrl;
		final String url;
		// Any exception is only logged and the activity stays open: Uri.parse fails on a null URL,
		// and startActivity fails when no app can open the link. finish runs only after
		// startActivity succeeds.
		try {
			url = errorMessageURL;
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(viewIntent);
			activity.finish();
		} catch (Exception e) {
			AppLogger.log("Digital Onboarding Partnership error url error!");
		}
	}
}
