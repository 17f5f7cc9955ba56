package com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;
import java.math.BigDecimal;

public class ExchangeBuySellRateFreezeEntryMobileOutput extends BaseGsonOutput {

	public String buySellMode;

	public String showNoAccountMessage;

	public BigDecimal totalTime;

	public String currencyPair;

	public String processRate;

	public String sellCurrencyAccountContainer;

	public String buyCurrencyAccountContainer;

	public String unitAmount;

	public BigDecimal freezeCount;

	public MinMaxLimitMobileOutput goldLimits;

	public LimitMobileOutput limits;

	public String noAccountCurrencyCode;

}
