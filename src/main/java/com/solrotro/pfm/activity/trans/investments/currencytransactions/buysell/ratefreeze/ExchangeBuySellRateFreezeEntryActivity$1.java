/*
 * After each edit of the buy view's right field, converts that value and writes it into the left
 * field. It acts only while the right field has focus, so text set by code while another field has
 * focus does not start a conversion back.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.ratefreeze;

import android.text.Editable;
import android.text.TextWatcher;

final class ExchangeBuySellRateFreezeEntryActivity$1 implements TextWatcher {
	final ExchangeBuySellRateFreezeEntryActivity activity;

	ExchangeBuySellRateFreezeEntryActivity$1(ExchangeBuySellRateFreezeEntryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void afterTextChanged(Editable s) {
		if (activity.buyAmountView.getRightAmountEditText().isFocused()) {
			// tabMode 0 converts with "B"; any other value reverse-converts with "S".
			activity.buyAmountView.setLeftAmount((this.activity.tabMode==0 ? activity.convertAmount(activity.buyAmountView.getRightAmountValue(), "B") : activity.reverseConvertAmount(activity.buyAmountView.getRightAmountValue(), "S")));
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
