/*
 * Confirm screen for one operator's top-up: it gives the shared confirm base its request path and
 * the top-up how-to subtitle, and marks itself active in the activity tracker from creation until
 * destruction.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class TransactionTurkcellTopUpConfirmActivity extends AbstractTransactionConfirmActivity {

	@Override
	public final String getRequestUrl() {
		return "cs//pymnt/topup/turkcell/topup/entry/confirm/ok";
	}

	@Override
	public final String getRequestBody() {
		// Returns null, so no request body is supplied to the base.
		return null;
	}
	
	@Override
	public final IntValued getSubtitle() {
	    return HowToType.HOW_TO_TYPE_TOP_UP;
	}
	
	@Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
