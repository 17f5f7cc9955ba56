/*
 * Receives the top-up confirm service result, stores it on the activity and opens the confirm page
 * unless a check stops it. When an account, not a card, is selected, amount plus commission is
 * first checked against the available balance, and then against the single-transfer limit. If the
 * limit check shows the commission dialog, the dialog's OK button opens the confirm page instead.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class TransportationIstanbulCardTopupEntyActivity$4 implements ServiceLauncher.SuccessCallback {

	final TransportationIstanbulCardTopupEntyActivity activity;

	TransportationIstanbulCardTopupEntyActivity$4(TransportationIstanbulCardTopupEntyActivity activity) {
		super();
		this.activity = activity;
	}
	
	public void onSuccess(BaseOutputBean baseOutputBean) {
		// A null result does nothing, and confirmOutput keeps its earlier value.
		if(baseOutputBean != null) {
			activity.confirmOutput = (TransportationCardTopupConfirmMobileOutput) baseOutputBean;
			boolean proceedConfirm = true;
			
			if(activity.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput acc = (TransAccountMobileOutput) activity.accountSelector.getDataObject();
				// isAmountWithinLimit shows its own error dialog when it returns false.
				proceedConfirm &= activity.isAmountWithinLimit(activity.confirmOutput.commissionAmount, acc.availableBalance);
				// The && short-circuits, so the commission dialog is only checked for and shown
				// when the balance check passed.
				proceedConfirm = proceedConfirm && !activity.checkAndShowCommissionDialog();
			}																									
			if(proceedConfirm) {
				new AccountDetailNavigator(new WeakReference<>(activity))
						.launchConfirmPage("cs//pymnt/transportationcard/istanbulcard/topup/confirm", null, null,
														 activity.confirmOutput, null, null, false);
			}
		}
	}
}
