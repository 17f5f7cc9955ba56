package com.solrotro.pfm.activity.trans.payments.transportationcard;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupConfirmMobileOutput;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;

/**
 * Handles the confirm response; a null response is ignored.
 */
final class TransportationIstanbulCardTopupEntyActivity$4 implements ServiceLauncher.ItemReceiver {

	final TransportationIstanbulCardTopupEntyActivity activity;

	TransportationIstanbulCardTopupEntyActivity$4(TransportationIstanbulCardTopupEntyActivity activity) {
		super();
		this.activity = activity;
	}
	
	public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
		if(baseOutputBean != null) {
			activity.confirmOutput = (TransportationCardTopupConfirmMobileOutput) baseOutputBean;
			boolean proceedConfirm = true;
			
			// For an account, navigation happens only when amount plus commission fits the balance
			// and no commission dialog was shown. The dialog's OK button navigates by itself. Card
			// payments go straight to confirm.
			if(activity.accountSelector.A_() instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput acc = (TransAccountMobileOutput) activity.accountSelector.A_();
				proceedConfirm &= activity.isAmountWithinLimit(activity.confirmOutput.commissionAmount, acc.availableBalance);
				// The && short-circuits, so the dialog is shown only when the limit check passed.
				proceedConfirm = proceedConfirm && !activity.checkAndShowCommissionDialog();
			}																									
			if(proceedConfirm) {
				new setAlignmentMode(new WeakReference<>(activity))
						.IconCompatParcelizer("cs//pymnt/transportationcard/istanbulcard/topup/confirm", null, null,
														 activity.confirmOutput, null, null, false);
			}
		}
	}
}
