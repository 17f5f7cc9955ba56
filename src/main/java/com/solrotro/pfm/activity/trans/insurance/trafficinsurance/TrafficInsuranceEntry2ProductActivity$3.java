package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import android.view.View;

import java.util.Locale;

import o.TurkishLetters;

final class TrafficInsuranceEntry2ProductActivity$3 implements View.OnFocusChangeListener {
	final TrafficInsuranceEntry2ProductActivity activity;

	TrafficInsuranceEntry2ProductActivity$3(TrafficInsuranceEntry2ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

		if (!hasFocus) {
			// On focus loss the text goes through TurkishLetters.toLatin and is written back
			// upper-cased with the root locale.
			activity.chassisNoInput.setText(TurkishLetters.toLatin(activity.chassisNoInput.getValue()).toUpperCase(Locale.ROOT));
		} else {
			// On focus gain the input is called with true.
			activity.chassisNoInput.onFocusStateChanged(true);
		}
	}
}
