package com.solrotro.output.investments.autoexchange;

import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.util.List;

public class AutoExchangeBuySellEntryOutput extends BaseGsonOutput {

	public boolean hasNoBaseCurrencyAccount;

	public boolean hasNoForeignCurrencyAccount;

	public String depositAccountDetailText;

	public String instructionContent;

	public String startMinDate;

	public String endMaxDate;

	public String endMinDate;

	public String startMaxDate;

	public String defaultDate;

	public MinMaxLimitMobileOutput goldLimits;

	public LimitMobileOutput limits;

	public AccountCardMobileContainerOutput baseCurrencyAccounts;

	public AccountCardMobileContainerOutput foreignCurrencyAccounts;

	public boolean hasNoDepositAccount;

	public AccountCardMobileContainerOutput depositAccounts;

	public List<ExchangeCurrencyCodeListOutput> exchangeRates;

}
