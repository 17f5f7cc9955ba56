package com.solrotro.pfm.input.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseGsonInput;

public class ExchangeBuySellRateFreezeEntryMobileInput extends BaseGsonInput {

	public String parityCode;

	public String customerBuySellMode;

	public boolean firstPageEntry;

}
