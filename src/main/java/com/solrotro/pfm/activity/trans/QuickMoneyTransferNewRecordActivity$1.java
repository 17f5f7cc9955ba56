package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

/**
 * Click handler of the transaction type selector.
 */
final class QuickMoneyTransferNewRecordActivity$1 implements View.OnClickListener {
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$1(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		// Clicks after the activity reached STOPPED are dropped, so the transaction type list opens only
		// while the screen is active.
		if (this.activity.activityStatus != ActivityStatus.STOPPED) {
			this.activity.transactionDialog.show();
		}
	}
}
