package com.solrotro.pfm.input.investments.currencytransactions.buysell.activities;

import com.solrotro.android.bean.BaseGsonInput;

public class ExchangeBuySellActivitiesAccountsMobileInput extends BaseGsonInput {

	public String displayValue;

	public ExchangeBuySellActivitiesAccountsMobileInput(String displayValue) {
		this.displayValue = displayValue;
	}

}
