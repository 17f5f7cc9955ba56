/*
 * Sends the page to its money-transfer screen after the NFC-availability popup check, on success
 * and on error alike; on error the base error handling runs first.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import com.solrotro.android.output.ErrorOutput;

import common.ServiceCallback;

final class MoneyTransferCallback extends ServiceCallback {

	final DigitalOnboardingWebActivity activity;

	MoneyTransferCallback(DigitalOnboardingWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorOutput output) {
		super.onError(output);
		DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToMoneyTransfer();");
	}

	@Override
	public final void onSuccess(Object output) {
		DigitalOnboardingWebActivity.runScript(activity, "javascript:GT.temporary.redirectToMoneyTransfer();");
	}
}
