package com.solrotro.pfm.activity.collection;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;

import common.ActivityRegistration;

public class CollectionWithQRConfirmActivity extends AbstractTransactionConfirmActivity {

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
	    // Marked as registered after super.onCreate and unmarked in onDestroy before
	    // super.onDestroy, so the flag spans the whole lifecycle.
	    ActivityRegistration.Companion.setRegistered(this, true);
	}

	@Override
	public void onDestroy() {
	    ActivityRegistration.Companion.setRegistered(this, false);
		super.onDestroy();
	}

	@Override
	public final String getSuccessRoute() {
		return "cs//qr/collection/ok";
	}

	@Override
	public final IntValued getConfirmHowToInfo() {
		// null means this confirm screen has no how-to info and no alternate route.
		return null;
	}

	@Override
	public final String getAlternateRoute() {
		return null;
	}

}
