package com.solrotro.pfm.output.investments.buysell;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;
import com.solrotro.pfm.output.currencyconvertor.CurrencyConverterOutput;

public class ExchangeBuySellEntryMobileOutput extends BaseGsonOutput {

	public CurrencyConverterOutput exchangeRates;

	public LimitMobileOutput limits;

	public MinMaxLimitMobileOutput goldLimits;

	public boolean hasNoBaseCurrencyAccount;

	public boolean hasNoForeignCurrencyAccount;

	public AccountCardMobileContainerOutput baseCurrencyAccounts;

	public AccountCardMobileContainerOutput foreignCurrencyAccounts;

}
