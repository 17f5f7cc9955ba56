/*
 * Confirms an Istanbul card top-up and picks the next page. If the signed-in user's
 * istanbulCardNfcActive flag is set and a session is active, onConfirm first fetches NFC card info
 * through ServiceLauncher and opens the NFC payment page with the result. Otherwise it goes
 * straight to the top-up OK page with withoutNfcPayment set. ScreenSecurityHelper.Guard is turned
 * on in onCreate and off in onDestroy.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransportationIstanbulCardOkParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.activity.common.NFCBaseReadForConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardNfcInfoMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import app.core.IstanbulCardNfcInfoRequest;
import app.core.SessionManager;
import core.NavigationTarget;
import shared.ScreenSecurityHelper;

public class TransportationIstanbulCardTopupConfirmActivity extends NFCBaseReadForConfirmActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenSecurityHelper.Guard.write(this, true);
	}
	
	@Override
	public final IntValued getSubtitle() {
		return HowToType.HOW_TO_TYPE_ISTANBUL_CARD_ENTRY;
	}
	
	/**
	 * Returns the same constant as getSubtitle, so the help content and the subtitle stay on the
	 * same entry type.
	 */
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_ISTANBUL_CARD_ENTRY;
	}
	
	@Override
	public final void onConfirm() {
		
		boolean isNfcActive = isIstanbulCardNfcActive();
		// Both conditions must hold; a missing session or a false flag falls back to the top-up OK
		// page without NFC payment.
		if (isNfcActive && GBApplication.isSessionActive()) {
			// The WeakReference keeps a pending request from stopping the activity from being
			// garbage-collected.
			ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
			launcher.launch(new BaseGsonInput(), new IstanbulCardNfcInfoRequest(), new ServiceLauncher.SuccessCallback() {
				
				@Override
				public void onSuccess(final BaseOutputBean instance) {
					IstanbulCardNfcInfoMobileOutput output = (IstanbulCardNfcInfoMobileOutput) instance;
					AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(TransportationIstanbulCardTopupConfirmActivity.this));
					// The request code is looked up with the same path string, so the path and the
					// lookup key must be changed together.
					navigator.navigateToPage("cs//pymnt/transportationcard/istanbulcard/nfcpayment", null, output, NavigationTarget.findRequestCode("cs//pymnt/transportationcard/istanbulcard/nfcpayment"));
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else {
			AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
			TransportationIstanbulCardOkParameters params = new TransportationIstanbulCardOkParameters();
			// Marks the OK page as reached without the NFC payment step.
			params.withoutNfcPayment = true;
			navigator.navigateToPage("cs//pymnt/transportationcard/istanbulcard/topup/ok", null, params, NavigationTarget.findRequestCode("cs//pymnt/transportationcard/istanbulcard/topup/ok"));
		}
	}

	private static boolean isIstanbulCardNfcActive() {
		// Any exception, such as a null session, counts as NFC inactive, which sends
		// onConfirm down the non-NFC branch.
		try {
			return SessionManager.getInstance().currentUserInfo.istanbulCardNfcActive;
		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public void onDestroy() {
		ScreenSecurityHelper.Guard.write(this, false);
		super.onDestroy();
	}
	
	@Override
	public final String getOkPagePath() {
		// This must match the path used in the non-NFC branch of onConfirm.
		return "cs//pymnt/transportationcard/istanbulcard/topup/ok";
	}

	@Override
	public final String getOkPageTitle() {
		return null;
	}
}
