package com.solrotro.output.investments.autoexchange;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.util.List;

public class AutoExchangeUpdateOrderEntryOutput extends BaseGsonOutput {

	public String trxType;

	public String amountType;

	public String depositAccountDetailText;

	public String startMinDate;

	public List<String> selectedStartDate;

	public List<String> selectedEndDate;

	public String endMaxDate;

	public String endMinDate;

	public String startMaxDate;

	public String instructionContent;

	public String baseCurrencyAccounts;

	public String foreignCurrencyAccounts;

	public boolean hasNoDepositAccount;

	public String depositAccounts;

	public BigDecimal amount;

	public BigDecimal exchangeRate;

	public String goldLimits;

	public String defaultDate;

	public LimitMobileOutput limits;

	public List<String> exchangeRates;

	public boolean hasNoBaseCurrencyAccount;

	public boolean hasNoForeignCurrencyAccount;

}
