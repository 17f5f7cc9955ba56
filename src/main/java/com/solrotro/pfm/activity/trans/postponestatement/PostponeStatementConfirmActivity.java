/*
 * Confirms postponing a card statement. It gives AbstractTransactionConfirmActivity the subtitle,
 * the request path and a null body. onCreate and onDestroy mark the screen as active and then
 * inactive in ActivityTracker.
 */
package com.solrotro.pfm.activity.trans.postponestatement;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class PostponeStatementConfirmActivity extends AbstractTransactionConfirmActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.INSTANCE.setActive(this, true);
	}
	
	@Override
	public final IntValued getSubtitle() {
		return HowToType.HOW_TO_TYPE_POSTPONE_STATEMENT;
	}
	
	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

	@Override
	public final String getRequestUrl() {
		// The base class sends the confirm request to this path.
		return "cs//crds/postponeStatement/ok";
	}
	
	@Override
	public final String getRequestBody() {
		return null;
	}
}
