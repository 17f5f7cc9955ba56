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
		// Same focus guard as the first converter, but this watcher acts in onTextChanged rather
		// than afterTextChanged.
		if (activity.secondAmountConverterView.getRightEditText().isFocused()) {
			// buySellType 0 uses convertAmount with "B"; any other value uses reverseConvertAmount
			// with "S".
			activity.secondAmountConverterView.setLeftAmount((this.activity.buySellType==0 ? activity.convertAmount(activity.secondAmountConverterView.getRightAmount(), "B") : activity.reverseConvertAmount(activity.secondAmountConverterView.getRightAmount(), "S")));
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
