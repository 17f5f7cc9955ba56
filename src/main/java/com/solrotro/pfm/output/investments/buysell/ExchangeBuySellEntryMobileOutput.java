package com.solrotro.pfm.output.investments.buysell;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeBuySellEntryMobileOutput extends BaseGsonOutput {

	public String exchangeRates;

	public String limits;

	public String goldLimits;

	public String hasNoBaseCurrencyAccount;

	public String hasNoForeignCurrencyAccount;

	public String baseCurrencyAccounts;

	public String foreignCurrencyAccounts;

}
