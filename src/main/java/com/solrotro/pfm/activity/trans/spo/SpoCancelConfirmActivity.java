/*
 * Confirms cancelling a standing payment order of the SPO type. It supplies the SPO subtitle, the
 * cancel request path and a null body to AbstractTransactionConfirmActivity. onCreate and
 * onDestroy mark the screen as active and then inactive in ActivityTracker.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class SpoCancelConfirmActivity extends AbstractTransactionConfirmActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.INSTANCE.setActive(this, true);
	}
	
	@Override
	public final IntValued getSubtitle() {
		return HowToType.HOW_TO_TYPE_SPO;
	}
	
	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
	
	@Override
	public final String getRequestUrl() {
		// This path differs from SpoEftCancelConfirmActivity's path only by "eft".
		return "cs//mntr/swift/spocancelok";
	}
	
	@Override
	public final String getRequestBody() {
		return null;
	}	
}
