/*
 * After each edit of the buy view's left field, converts it into the right field, but only while
 * the left field has focus. Text written into the left field by the right-field watcher is
 * therefore not converted back.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.ratefreeze;

import android.text.Editable;
import android.text.TextWatcher;

final class ExchangeBuySellRateFreezeEntryActivity$5 implements TextWatcher {
	final ExchangeBuySellRateFreezeEntryActivity activity;

	ExchangeBuySellRateFreezeEntryActivity$5(ExchangeBuySellRateFreezeEntryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void afterTextChanged(Editable s) {
		if (activity.buyAmountView.getLeftAmountEditText().isFocused()) {
			// tabMode 0 reverse-converts with "B"; otherwise it converts with "S".
			activity.buyAmountView.setRightAmount((this.activity.tabMode==0 ? activity.reverseConvertAmount(activity.buyAmountView.getLeftAmountValue(), "B") : activity.convertAmount(activity.buyAmountView.getLeftAmountValue(), "S")));
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
