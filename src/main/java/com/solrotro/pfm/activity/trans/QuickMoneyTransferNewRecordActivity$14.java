package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFtToAccountUpdateConfirmMobileOutput;

import java.lang.ref.WeakReference;

import o.restoreChildFragmentState;
import o.setAlignmentMode;

/**
 * Receives the account-update confirm response and passes it to the navigator's read with
 * restoreChildFragmentState.getIntrinsicHeight. A bean of any other type throws ClassCastException
 * at the cast.
 */
final class QuickMoneyTransferNewRecordActivity$14 implements ServiceLauncher.ItemReceiver {
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$14(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
		QuickEFtToAccountUpdateConfirmMobileOutput quickEFtToAccountUpdateConfirmMobileOutput = (QuickEFtToAccountUpdateConfirmMobileOutput) baseOutputBean;
		final QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
		new setAlignmentMode(new WeakReference<>(quickMoneyTransferNewRecordActivity)).read(restoreChildFragmentState.getIntrinsicHeight, quickEFtToAccountUpdateConfirmMobileOutput);
	}
}
