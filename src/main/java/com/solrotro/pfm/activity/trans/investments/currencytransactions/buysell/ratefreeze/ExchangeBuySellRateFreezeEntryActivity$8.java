/*
 * Success callback for the rate-freeze entry service. It casts the output, keeps it on the
 * activity, and then refreshes the accounts, the rate display and the page state from it.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeEntryMobileOutput;

final class ExchangeBuySellRateFreezeEntryActivity$8 implements ServiceLauncher.SuccessCallback {
	final ExchangeBuySellRateFreezeEntryActivity activity;

	ExchangeBuySellRateFreezeEntryActivity$8(ExchangeBuySellRateFreezeEntryActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onSuccess(BaseOutputBean exchangeBuySellRateFreezeEntryMobileOutput) {
		// Stored on the activity before bindAccounts, updateRateDisplay and onPageResume run, in that
		// order.
		activity.entryOutput = (ExchangeBuySellRateFreezeEntryMobileOutput) exchangeBuySellRateFreezeEntryMobileOutput;

		// bindAccounts comes first and reads the entryOutput just stored; a response of another
		// type would already have failed at the cast.
		this.activity.bindAccounts();
		// Rate display refresh, called with false and 0 on this path.
		this.activity.updateRateDisplay(false, 0);
		// Page-resume handling runs last, after accounts and rates reflect the new output.
		this.activity.onPageResume();
	}
}
