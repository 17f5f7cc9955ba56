/*
 * Receives the card-security service output for the entry activity and stores it on the activity.
 * It then has the activity apply that output and runs the loaded callback.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;

final class MoneyTransferWithAccountEntryActivity$3
	implements ServiceLauncher.ItemReceiver {

	MoneyTransferWithAccountEntryActivity$3(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
		// Assigned before the two calls so both run with the new output on the activity. Any other
		// result type fails the cast.
		activity.cardSecurityOutput = (MoneyTransferCardSecurityMobileOutput)baseOutputBean;
		activity.applyCardSecurityOutput();
		MoneyTransferWithAccountEntryActivity.onCardSecurityLoaded(activity);
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
