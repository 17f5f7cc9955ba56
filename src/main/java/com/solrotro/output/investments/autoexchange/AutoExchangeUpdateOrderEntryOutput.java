package com.solrotro.output.investments.autoexchange;

import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.util.List;

public class AutoExchangeUpdateOrderEntryOutput extends BaseGsonOutput {

	public String trxType;

	public String amountType;

	public String depositAccountDetailText;

	public String startMinDate;

	public String selectedStartDate;

	public String selectedEndDate;

	public String endMaxDate;

	public String endMinDate;

	public String startMaxDate;

	public String instructionContent;

	public AccountCardMobileContainerOutput baseCurrencyAccounts;

	public AccountCardMobileContainerOutput foreignCurrencyAccounts;

	public boolean hasNoDepositAccount;

	public AccountCardMobileContainerOutput depositAccounts;

	public BigDecimal amount;

	public BigDecimal exchangeRate;

	public MinMaxLimitMobileOutput goldLimits;

	public String defaultDate;

	public LimitMobileOutput limits;

	public List<ExchangeCurrencyCodeListOutput> exchangeRates;

	public boolean hasNoBaseCurrencyAccount;

	public boolean hasNoForeignCurrencyAccount;

}
