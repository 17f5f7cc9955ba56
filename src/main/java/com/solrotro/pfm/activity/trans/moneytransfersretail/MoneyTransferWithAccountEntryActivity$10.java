/*
 * Forwards an error to the activity: when write() is called, it passes the captured activity and
 * the branch-change info read from the captured ErrorOutput at that moment to
 * showBranchChangeError.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.view.BranchChangeErrorDialog;

final class MoneyTransferWithAccountEntryActivity$10 implements BranchChangeErrorDialog.IconCompatParcelizer {

	MoneyTransferWithAccountEntryActivity$10(MoneyTransferWithAccountEntryActivity activity,
			ErrorOutput output) {
		this.activity = activity;
		this.output = output;
	}

	public final void write() {
		MoneyTransferWithAccountEntryActivity.showBranchChangeError(activity,
				output.getBranchChangeExceptionInfo());
	}

	final MoneyTransferWithAccountEntryActivity activity;
	final ErrorOutput output;
}
