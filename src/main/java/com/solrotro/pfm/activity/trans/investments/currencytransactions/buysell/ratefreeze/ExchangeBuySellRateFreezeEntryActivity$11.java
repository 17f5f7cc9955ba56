/*
 * Mirror of the buy view's right-field watcher, but for the sell view and run in onTextChanged.
 * Each change of the right field fills the left field with the converted amount.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.ratefreeze;

import android.text.Editable;
import android.text.TextWatcher;

final class ExchangeBuySellRateFreezeEntryActivity$11 implements TextWatcher {
	final ExchangeBuySellRateFreezeEntryActivity activity;

	ExchangeBuySellRateFreezeEntryActivity$11(ExchangeBuySellRateFreezeEntryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The focus check skips changes made by code, such as the left-field watcher writing this
		// field, so the two fields do not keep updating each other.
		if (activity.sellAmountView.getRightAmountEditText().isFocused()) {
			// tabMode 0 uses convertAmount with "B"; any other value uses reverseConvertAmount
			// with "S".
			activity.sellAmountView.setLeftAmount((this.activity.tabMode==0 ? activity.convertAmount(activity.sellAmountView.getRightAmountValue(), "B") : activity.reverseConvertAmount(activity.sellAmountView.getRightAmountValue(), "S")));
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
