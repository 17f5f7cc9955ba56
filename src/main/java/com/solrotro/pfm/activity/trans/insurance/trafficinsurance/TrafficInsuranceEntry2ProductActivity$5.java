/*
 * Handles taps on the product detail link. It reports the click, then runs
 * TrafficInsuranceEntry2ProductDetailPopupService through a ServiceLauncher with default error
 * handling. On success it opens the entry2productdetailinfo page with the returned popup output.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import core.NavigationTarget;
import app.core.TrafficInsuranceEntry2ProductDetailPopupService;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductDetailPopupMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class TrafficInsuranceEntry2ProductActivity$5 implements View.OnClickListener {
	final TrafficInsuranceEntry2ProductActivity activity;

	TrafficInsuranceEntry2ProductActivity$5(TrafficInsuranceEntry2ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		AppConnectInternal.collectButtonClickEvent(v);

		//backend den detay verileri dönüyor
		final TrafficInsuranceEntry2ProductActivity$5 listener = TrafficInsuranceEntry2ProductActivity$5.this;

		// The launcher holds the activity only through a WeakReference, so a pending call does not
		// keep a closed screen alive.
		new ServiceLauncher(new WeakReference<>(activity)).launch(null, new TrafficInsuranceEntry2ProductDetailPopupService(), new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(BaseOutputBean response) {
				// The cast assumes the service replies with the popup output type; any other
				// BaseOutputBean throws ClassCastException here.
				TrafficInsuranceEntry2ProductDetailPopupMobileOutput outputBean = (TrafficInsuranceEntry2ProductDetailPopupMobileOutput) response;
				// The same path string picks the page and looks up its request code, so both must
				// change together.
				new AccountDetailNavigator(new WeakReference<>(listener.activity)).navigateToPage("cs//appl/insurance/trafficinsurance/entry2productdetailinfo", outputBean, null, NavigationTarget.findRequestCode("cs//appl/insurance/trafficinsurance/entry2productdetailinfo"));
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}
}
