/*
 * Handles a successful new-record confirm call by opening the transaction confirm screen with the
 * returned bean. Each onSuccess builds a fresh AccountDetailNavigator over a WeakReference to the
 * activity passed in at construction and calls openTransactionConfirm on it.
 */
package com.solrotro.pfm.activity.trans;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFtToAccountUpdateConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;

/**
 * Same flow as the other confirm handlers, but it reads with
 * RowTypeConstants.quickEftToAccountNewRecordConfirm. The bean must be a
 * QuickEFtToAccountUpdateConfirmMobileOutput, or the cast throws ClassCastException.
 */
final class QuickMoneyTransferNewRecordActivity$2 implements ServiceLauncher.SuccessCallback {
	/**
	 * Activity passed to the navigator on every success; the callback holds it strongly, only the
	 * navigator's reference is weak.
	 */
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$2(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseOutputBean baseOutputBean) {
		QuickEFtToAccountUpdateConfirmMobileOutput quickEFtToAccountUpdateConfirmMobileOutput = (QuickEFtToAccountUpdateConfirmMobileOutput) baseOutputBean;
		final QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
		new AccountDetailNavigator(new WeakReference<>(quickMoneyTransferNewRecordActivity)).openTransactionConfirm(RowTypeConstants.quickEftToAccountNewRecordConfirm, quickEFtToAccountUpdateConfirmMobileOutput);
	}
}
