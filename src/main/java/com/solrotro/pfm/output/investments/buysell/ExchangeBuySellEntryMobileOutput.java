package com.solrotro.pfm.output.investments.buysell;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;
import com.solrotro.pfm.output.currencyconvertor.CurrencyConverterOutput;

public class ExchangeBuySellEntryMobileOutput extends BaseGsonOutput {

	public CurrencyConverterOutput exchangeRates;

	public LimitMobileOutput limits;

	public MinMaxLimitMobileOutput goldLimits;

	public String hasNoBaseCurrencyAccount;

	public String hasNoForeignCurrencyAccount;

	public String baseCurrencyAccounts;

	public String foreignCurrencyAccounts;

}
