/*
 * Confirmation screen for a QR collection. It posts to the fixed "cs//qr/collection/ok" URL with
 * no request body and no subtitle, and it is marked active in ActivityTracker from onCreate until
 * onDestroy.
 */
package com.solrotro.pfm.activity.collection;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;

import app.core.ActivityTracker;

public class CollectionWithQRConfirmActivity extends AbstractTransactionConfirmActivity {

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
	    ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public void onDestroy() {
	    ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

	@Override
	public final String getRequestUrl() {
		return "cs//qr/collection/ok";
	}

	@Override
	public final IntValued getSubtitle() {
		return null;
	}

	@Override
	public final String getRequestBody() {
		return null;
	}

}
