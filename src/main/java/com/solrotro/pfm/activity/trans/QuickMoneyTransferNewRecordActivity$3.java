package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferNewRecordConfirmMobileOutput;

import java.lang.ref.WeakReference;

import o.restoreChildFragmentState;
import o.setAlignmentMode;

/**
 * Forwards the new-record confirm response to the navigator's read with
 * restoreChildFragmentState.getOpacity. The bean must be a
 * QuickMoneyTransferNewRecordConfirmMobileOutput, or the cast throws ClassCastException.
 */
final class QuickMoneyTransferNewRecordActivity$3 implements ServiceLauncher.ItemReceiver {
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$3(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
		QuickMoneyTransferNewRecordConfirmMobileOutput quickMoneyTransferNewRecordConfirmMobileOutput = (QuickMoneyTransferNewRecordConfirmMobileOutput) baseOutputBean;
		final QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
		new setAlignmentMode(new WeakReference<>(quickMoneyTransferNewRecordActivity)).read(restoreChildFragmentState.getOpacity, quickMoneyTransferNewRecordConfirmMobileOutput);
	}
}
