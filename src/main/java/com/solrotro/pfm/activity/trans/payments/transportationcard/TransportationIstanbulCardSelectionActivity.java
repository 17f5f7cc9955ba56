/*
 * Opens the Istanbul card selection screen by inflating its layout as the content view. onCreate
 * and onDestroy mark the screen as active and then inactive in ActivityTracker, and the NFC
 * reading comes from NFCBaseReadActivity.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.common.NFCBaseReadActivity;

import app.core.ActivityTracker;

/**
 * Entry point of transportation card. Shows the Istanbul card selection view.
 */
public class TransportationIstanbulCardSelectionActivity extends NFCBaseReadActivity {

	/**
	 * Holds the inflated root so that later code can reach the layout's child views.
	 */
	ViewGroup	contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final View createContentView() {
		// Inflating with a null parent means the root's layout_* attributes are not resolved
		// against any container at this point.
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_istanbul_card_selection, null);
		return contentView;

	}

	@Override
	public final void initFromBundle(Bundle savedInstanceState) {
		super.initFromBundle(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

}
