package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransportationIstanbulCardOkParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.common.NFCBaseReadForConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardNfcInfoMobileOutput;

import java.lang.ref.WeakReference;

import o.ActivityLifecycleTracker;
import o.AppSession;
import o.HowToTypeBase;
import o.ScreenNavigator;
import o.ServiceParams;
import o.SessionValidator;

/**
 * Confirm step of the Istanbul card top-up. After confirmation it goes either to the NFC payment
 * flow or to the OK page marked as a payment without NFC.
 */
public class TransportationIstanbulCardTopupConfirmActivity extends NFCBaseReadForConfirmActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityLifecycleTracker.Companion.trackActivity(this, true);
	}
	
	@Override
	public final HowToTypeBase getSubtitle() {
		return HowToType.HOW_TO_TYPE_ISTANBUL_CARD_ENTRY;
	}
	
	@Override
	public final HowToTypeBase getHowToType() {
		return HowToType.HOW_TO_TYPE_ISTANBUL_CARD_ENTRY;
	}
	
	@Override
	public final void onConfirm() {
		
		// The NFC service call is made only when the config flag is on and the session is valid.
		// Every other case falls through to the OK page with withoutNfcPayment set.
		boolean isNfcActive = isIstanbulCardNfcActive();
		if (isNfcActive && SessionValidator.isValid(this)) {
			// The launcher gets a WeakReference so a pending call does not keep a destroyed
			// activity alive.
			ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
			launcher.execute(new BaseGsonInput(), new ServiceParams(), new ServiceLauncher.ItemReceiver() {
				
				@Override
				public void onItemReceived(final BaseOutputBean instance) {
					// The cast assumes this service always answers with
					// IstanbulCardNfcInfoMobileOutput.
					IstanbulCardNfcInfoMobileOutput output = (IstanbulCardNfcInfoMobileOutput) instance;
					ScreenNavigator navigator = new ScreenNavigator(new WeakReference<>(TransportationIstanbulCardTopupConfirmActivity.this));
					navigator.navigate("cs//pymnt/transportationcard/istanbulcard/nfcpayment", (String) null, output);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else {
			ScreenNavigator navigator = new ScreenNavigator(new WeakReference<>(this));
			TransportationIstanbulCardOkParameters params = new TransportationIstanbulCardOkParameters();
			params.withoutNfcPayment = true;
			// Same path that getOkPagePath returns.
			navigator.navigate("cs//pymnt/transportationcard/istanbulcard/topup/ok", (String) null, params);
		}
	}

	private static boolean isIstanbulCardNfcActive() {
		// Any exception, such as a null session or nfcConfig, counts as NFC inactive, which sends
		// onConfirm down the non-NFC branch.
		try {
			return AppSession.getInstance().nfcConfig.isIstanbulCardNfcActive();
		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public void onDestroy() {
		ActivityLifecycleTracker.Companion.trackActivity(this, false);
		super.onDestroy();
	}
	
	@Override
	public final String getOkPagePath() {
		return "cs//pymnt/transportationcard/istanbulcard/topup/ok";
	}

	@Override
	public final String getOkPageTitle() {
		return null;
	}
}
