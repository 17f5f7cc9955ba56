/*
 * Confirm screen for an operator's package top-up: it gives the shared confirm base its path, a
 * null body and the package top-up subtitle, and marks itself active in the activity tracker
 * between onCreate and onDestroy.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class TransactionVodafonePackageTopUpConfirmActivity extends AbstractTransactionConfirmActivity {

	@Override
	public final String getRequestUrl() {
		return "cs//pymnt/topup/vodafone/package/topup/ok";

	}

	@Override
	public final String getRequestBody() {
		return null;
	}
	
	@Override
	public final IntValued getSubtitle() {
	    // Uses the package-specific how-to type instead of the general top-up one that the other
	    // confirm screens in this package return.
	    return HowToType.HOW_TO_TYPE_VODAFONE_PACKAGE_TOPUP;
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
