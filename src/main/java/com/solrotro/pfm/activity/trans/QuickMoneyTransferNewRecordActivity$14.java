package com.solrotro.pfm.activity.trans;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFtToAccountUpdateConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;

/**
 * Receives the account-update confirm response and passes it to the navigator's read with
 * RowTypeConstants.quickEftToNameNewRecordConfirm. A bean of any other type throws ClassCastException
 * at the cast.
 */
final class QuickMoneyTransferNewRecordActivity$14 implements ServiceLauncher.SuccessCallback {
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$14(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseOutputBean baseOutputBean) {
		QuickEFtToAccountUpdateConfirmMobileOutput quickEFtToAccountUpdateConfirmMobileOutput = (QuickEFtToAccountUpdateConfirmMobileOutput) baseOutputBean;
		final QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
		new AccountDetailNavigator(new WeakReference<>(quickMoneyTransferNewRecordActivity)).openTransactionConfirm(RowTypeConstants.quickEftToNameNewRecordConfirm, quickEFtToAccountUpdateConfirmMobileOutput);
	}
}
