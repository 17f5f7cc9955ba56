package com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeBuySellRateFreezeOkMobileOutput extends BaseGsonOutput {

	public boolean timeExpired;

}
