/*
 * Success callback for the quick money transfer new-record confirm service call: onSuccess casts
 * the returned bean and opens the transaction confirm screen through a navigator made for this
 * call, holding the activity captured at construction.
 */
package com.solrotro.pfm.activity.trans;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferNewRecordConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;

/**
 * Forwards the new-record confirm response to the navigator's read with
 * RowTypeConstants.quickMtrToAccountNewRecordConfirm. The bean must be a
 * QuickMoneyTransferNewRecordConfirmMobileOutput, or the cast throws ClassCastException.
 */
final class QuickMoneyTransferNewRecordActivity$3 implements ServiceLauncher.SuccessCallback {
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$3(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseOutputBean baseOutputBean) {
		QuickMoneyTransferNewRecordConfirmMobileOutput quickMoneyTransferNewRecordConfirmMobileOutput = (QuickMoneyTransferNewRecordConfirmMobileOutput) baseOutputBean;
		final QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
		// The navigator receives the activity through a WeakReference, so it does not keep the
		// activity strongly reachable; no state is kept on this callback between calls.
		new AccountDetailNavigator(new WeakReference<>(quickMoneyTransferNewRecordActivity)).openTransactionConfirm(RowTypeConstants.quickMtrToAccountNewRecordConfirm, quickMoneyTransferNewRecordConfirmMobileOutput);
	}
}
