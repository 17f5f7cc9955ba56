package com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;
import java.math.BigDecimal;

public class ExchangeBuySellRateFreezeEntryMobileOutput extends BaseGsonOutput {

	public String buySellMode;

	public boolean showNoAccountMessage;

	public BigDecimal totalTime;

	public CurrencyPair currencyPair;

	public BigDecimal processRate;

	public AccountCardMobileContainerOutput sellCurrencyAccountContainer;

	public AccountCardMobileContainerOutput buyCurrencyAccountContainer;

	public BigDecimal unitAmount;

	public BigDecimal freezeCount;

	public MinMaxLimitMobileOutput goldLimits;

	public LimitMobileOutput limits;

	public String noAccountCurrencyCode;

}
