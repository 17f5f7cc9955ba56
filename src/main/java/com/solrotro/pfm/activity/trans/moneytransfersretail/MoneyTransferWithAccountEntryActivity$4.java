/*
 * Handles the branch field click. A branch list is loaded only once both a bank and a city are
 * chosen, using the itemValue of each.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

final class MoneyTransferWithAccountEntryActivity$4
	implements android.view.View.OnClickListener {

	MoneyTransferWithAccountEntryActivity$4(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		if(activity.bankSelector.A_() != null && activity.citySelector.A_() != null) {
			MoneyTransferWithAccountEntryActivity txnActivity = activity;
			// Returns right after starting the load, so the flagging below runs only when a choice
			// is missing.
			MoneyTransferWithAccountEntryActivity.loadBranchList(txnActivity, ((EftBankMobileOutput) activity.bankSelector.A_()).itemValue, ((EftCityMobileOutput) activity.citySelector.A_()).itemValue);
			return;
		}
		// Each missing selector gets b_ with its own getFlags() value. Both checks run, so with
		// neither chosen, both fields are flagged in a single click.
		if(activity.bankSelector.A_() == null)
		{
			activity.bankSelector.b_(activity.bankSelector.getFlags());
		}
		if(activity.citySelector.A_() == null) {
			activity.citySelector.b_(activity.citySelector.getFlags());
		}
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
