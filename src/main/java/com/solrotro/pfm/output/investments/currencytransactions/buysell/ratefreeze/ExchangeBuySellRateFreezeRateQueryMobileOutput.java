package com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeBuySellRateFreezeRateQueryMobileOutput extends BaseGsonOutput {

	public String processRate;

	public int rateValueChangeDirection;

}
