/*
 * Action for the entry screen's limit message. Turkish-language users are sent to the
 * transaction-limit settings. Other users, when the video call feature is active, trigger
 * VideoGarantiInfoService. Its output either starts a logged video call or shows the server's
 * popup message. When neither condition holds, the action does nothing.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput;
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ActionCallback;
import app.core.LogVideoCallLinkService;
import app.core.VideoGarantiInfoService;

final class ExchangeBuySellRateFreezeEntryActivity$7 implements ActionCallback {
	final ExchangeBuySellRateFreezeEntryActivity activity;

	ExchangeBuySellRateFreezeEntryActivity$7(ExchangeBuySellRateFreezeEntryActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onAction() {
		// As in the limit messages, Turkish users go to the transaction-limit settings; other users
		// get the video call path when it is active.
		if (this.activity.isTurkishLanguage()) {
			// Opens the transaction-limit settings route with no data.
			new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//profile/loginandsecuritysettings/transactionlimitsettings", null, true);
		}
		else if (ExchangeBuySellRateFreezeEntryActivity.isVideoGarantiActive()) {
			// service call for checking if time is in valid range
			new AccountDetailNavigator(new WeakReference<>(activity)).launch(null, new VideoGarantiInfoService(), new ServiceLauncher.SuccessCallback() {

				@Override
				public final void onSuccess(BaseOutputBean baseOutputBean) {
					// workingHour on this output picks the branch, and the same output is passed
					// on to the call page.
					final VideoGarantiInfoMobileOutput out = (VideoGarantiInfoMobileOutput) baseOutputBean;

					// if transactional video call is available on that time, user will navigate call page
					if(out.workingHour){

						LogVideoCallLinkMobileInput logVideoCallLinkMobileInput = new LogVideoCallLinkMobileInput();
						// Each log request is sent with transaction type 4.
						logVideoCallLinkMobileInput.transactionType = 4;
						// The log call and the navigation below start one after the other, without
						// waiting: navigation does not depend on the log succeeding.
						new ServiceLauncher(new WeakReference<>(activity)).launch(logVideoCallLinkMobileInput, new LogVideoCallLinkService(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(
									BaseOutputBean logVideoCallLinkMobileout) {
								// the log call's response is not used
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

						// Passes the info output to the video call confirm route.
						new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//videocall/confirm", out, false);

					} else {
						// Outside working hours, the popup text comes from the server's
						// popupMessageFromServer rather than a local string.
						final GTDialog dialog = activity.showInfoDialogWithListener(
								activity.getResources().getString(R.string.video_garanti_call_popup_title),
								out.popupMessageFromServer,
								null);

						// The flag is only set when the dialog has an arguments bundle.
						if (dialog.getArguments() != null) {
							dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						}

						dialog.buttonListener = new GTDialog.ButtonListener() {

							@Override
							public void onButtonClick(
									int buttonTag) {
								// Any button only dismisses the popup; the user stays on the entry
								// screen.
								dialog.dismiss();

							}
						};
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}
}
