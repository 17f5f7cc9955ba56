/*
 * Confirm screen for a rate-freeze currency buy or sell. applySavedData keeps the confirm output
 * so that the expiry popup in onSave can later read its cyprusCommissionPage flag. onSave sends an
 * empty request to RateFreezeOkService. On success it either opens the ok route with the returned
 * output or shows an expiry popup, whose button goes back to the entry route or finishes this
 * screen. ActivityTracker marks the activity active in onCreate and inactive in onDestroy.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.ratefreeze;

import app.core.IntValued;
import android.content.Intent;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeConfirmMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeOkMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import common.RateFreezeOkService;

/**
 * @description
 * 		  Rate freeze confirm page launching all other corresponding service calls:		<br>
 * 		  On continue -> 	Call ok service. If the frozen rate's time has expired, show a popup and finish	<br>
 * 		  					(or go back to entry page for Cyprus). If not, open ok page	<br><br>
 */
public class ExchangeBuySellRateFreezeConfirmActivity extends AbstractTransactionConfirmActivity {

	/**
	 * Set only by applySavedData and null until then; the expiry popup's button checks it for null
	 * before reading cyprusCommissionPage.
	 */
	ExchangeBuySellRateFreezeConfirmMobileOutput exchangeBuySellRateFreezeConfirmMobileOutput;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Runs after super.onCreate and is paired with setActive(this, false) in onDestroy, so the
		// tracker sees this activity as active for its whole lifetime.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	/* (non-Javadoc)
	 * @see com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity#fillFields(com.solrotro.android.bean.BaseOutputBean, com.solrotro.android.bean.BaseOutputBean)
	 */
	@Override
	public final void applySavedData(BaseOutputBean exchangeBuySellRateFreezeConfirmMobileOutput, BaseOutputBean baseOutputBean2) {
		// The cast needs the first bean to be an ExchangeBuySellRateFreezeConfirmMobileOutput; any
		// other type throws ClassCastException before the base class handles the data.
		this.exchangeBuySellRateFreezeConfirmMobileOutput = (ExchangeBuySellRateFreezeConfirmMobileOutput) exchangeBuySellRateFreezeConfirmMobileOutput;
		super.applySavedData(exchangeBuySellRateFreezeConfirmMobileOutput, baseOutputBean2);
	}



	/* (non-Javadoc)
	 * @see com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity#onContinue()
	 */
	@Override
	public final void onSave() {
		// The request carries no fields of its own; the service is expected to work from the
		// frozen quote it already holds.
		BaseGsonInput exchangeBuySellRateFreezeOkMobileInput = new BaseGsonInput();


		// The weak reference keeps the launcher from holding the activity; no failure callback is
		// given, so errors get the default handling.
		new ServiceLauncher(new WeakReference<>(this)).launch(exchangeBuySellRateFreezeOkMobileInput, new RateFreezeOkService(), new ServiceLauncher.SuccessCallback() {

			@Override
			public final void onSuccess(BaseOutputBean exchangeBuySellRateFreezeOkMobileOutput) {

				// The success output decides the branch: timeExpired false opens the ok route,
				// true shows the popup.
				ExchangeBuySellRateFreezeOkMobileOutput output = (ExchangeBuySellRateFreezeOkMobileOutput) exchangeBuySellRateFreezeOkMobileOutput;
				// If time is not expired, proceed to ok page
				if (!output.timeExpired) {
					// The ok output itself is handed to the ok route as its data.
					new AccountDetailNavigator(new WeakReference<>(ExchangeBuySellRateFreezeConfirmActivity.this))
					.launchTransactionEntry("cs//investments/exchangebuysell/ratefreeze/ok", output);

				}
				else {
					// Show time expired popup.
					final GTDialog dialog = showInfoDialogWithListener(
							getResources().getString(R.string.information_popup_title),
							getResources().getString(R.string.rate_freeze_time_expired_message),
							null);

					// The warning-image flag is set only when the dialog has an arguments bundle;
					// otherwise the popup shows without it.
					if (dialog.getArguments() != null) {
						dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
					}

					// The listener is attached after the dialog is created, and every button tag
					// takes the same path.
					dialog.buttonListener = new GTDialog.ButtonListener() {

						@Override
						public final void onButtonClick(
								int buttonTag) {
							dialog.dismiss();

							// In case of Cyprus commission page, user is taken back to the entry page.
							if( (ExchangeBuySellRateFreezeConfirmActivity.this.exchangeBuySellRateFreezeConfirmMobileOutput != null)
									&& ExchangeBuySellRateFreezeConfirmActivity.this.exchangeBuySellRateFreezeConfirmMobileOutput.cyprusCommissionPage){

								final AccountDetailNavigator cyprusQuotationLauncher = new AccountDetailNavigator(new WeakReference<>(ExchangeBuySellRateFreezeConfirmActivity.this));
								// CLEAR_TOP with SINGLE_TOP brings back an existing entry screen
								// and removes the screens above it, including this one, instead of
								// stacking a new entry screen.
								cyprusQuotationLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
								cyprusQuotationLauncher.launchServiceOrNavigate("cs//investments/exchangebuysell/ratefreeze/entry", null, false);

							} else {
								// Also reached when no confirm output was saved, so a missing
								// output always ends in finish.
								finish();
							}
						}
					};
				}
			}

		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}



	@Override
	public final IntValued getSubtitle() {
		// Subtitle and how-to type return the same value.
		return HowToType.HOW_TO_TYPE_EXCHANGE_BUY_SELL_RATE_FREEZE;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_EXCHANGE_BUY_SELL_RATE_FREEZE;
	}

	/**
	 * onSave calls the ok service itself, so the base's request is not used.
	 */
	@Override
	public final String getRequestUrl() {
		return null;
	}

	@Override
	public final String getRequestBody() {
		// Null for the same reason as the request URL above.
		return null;
	}



	@Override
	public void onDestroy() {
		// Cleared before super.onDestroy, so the tracker no longer lists the activity while it is
		// torn down.
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}



	/* (non-Javadoc)
	 * @see com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity#getHeaderText()
	 */
	public final String getHeaderText() {
		// No header text is shown on this confirm page.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity#getFooterText()
	 */
	public final String getFooterText() {
		// No footer text is shown either.
		return null;
	}
}
