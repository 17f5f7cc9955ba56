package com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeBuySellRateFreezeRateQueryMobileOutput extends BaseGsonOutput {

	public BigDecimal processRate;

	public int rateValueChangeDirection;

}
