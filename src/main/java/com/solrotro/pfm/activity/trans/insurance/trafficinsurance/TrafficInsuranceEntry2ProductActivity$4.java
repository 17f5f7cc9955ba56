package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import android.view.View;

import java.util.Locale;

import o.TurkishLetters;

final class TrafficInsuranceEntry2ProductActivity$4 implements View.OnFocusChangeListener {
	final TrafficInsuranceEntry2ProductActivity activity;

	TrafficInsuranceEntry2ProductActivity$4(TrafficInsuranceEntry2ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

		if (!hasFocus) {
			// Same as the chassis field: on blur the text goes through TurkishLetters.toLatin, is
			// upper-cased and written back.
			activity.motorNoInput.setText(TurkishLetters.toLatin(activity.motorNoInput.getValue()).toUpperCase(Locale.ROOT));
		} else {
			activity.motorNoInput.onFocusStateChanged(true);
		}
	}
}
