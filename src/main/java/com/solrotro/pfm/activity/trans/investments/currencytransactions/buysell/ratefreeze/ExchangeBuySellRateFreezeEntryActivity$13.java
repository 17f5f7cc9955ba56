/*
 * On each change of the sell view's left field, fills the right field with the opposite
 * conversion. This is the reverse of the sell right-field watcher and is guarded by the same focus
 * rule.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.ratefreeze;

import android.text.Editable;
import android.text.TextWatcher;

final class ExchangeBuySellRateFreezeEntryActivity$13 implements TextWatcher {
	final ExchangeBuySellRateFreezeEntryActivity activity;

	ExchangeBuySellRateFreezeEntryActivity$13(ExchangeBuySellRateFreezeEntryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.sellAmountView.getLeftAmountEditText().isFocused()) {
			// tabMode 0 reverse-converts with "B"; any other value converts with "S", the swap of
			// the right-field watcher's pairing.
			activity.sellAmountView.setRightAmount(activity.tabMode==0 ? activity.reverseConvertAmount(activity.sellAmountView.getLeftAmountValue(), "B") : activity.convertAmount(activity.sellAmountView.getLeftAmountValue(), "S"));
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
