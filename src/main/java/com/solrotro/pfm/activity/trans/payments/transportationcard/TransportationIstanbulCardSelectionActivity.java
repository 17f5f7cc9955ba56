package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.common.NFCBaseReadActivity;

import o.ActivityLifecycleTracker;

/**
 * Entry point of transportation card. Shows the Istanbul card selection view.
 */
public class TransportationIstanbulCardSelectionActivity extends NFCBaseReadActivity {

	/**
	 * Holds the inflated root so it stays reachable after createContentView returns.
	 */
	ViewGroup	contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityLifecycleTracker.Companion.trackActivity(this, true);
	}

	@Override
	public final View createContentView() {
		// With a null parent, the layout_* attributes on the layout's root element are not
		// applied.
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_istanbul_card_selection, null);
		return contentView;

	}

	@Override
	public final void onInitialize(Bundle savedInstanceState) {
		super.onInitialize(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		ActivityLifecycleTracker.Companion.trackActivity(this, false);
		super.onDestroy();
	}

}
