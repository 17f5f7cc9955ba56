package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.util.List;

public class AutoExchangeBuySellEntryOutput extends BaseGsonOutput {

	public String hasNoBaseCurrencyAccount;

	public String hasNoForeignCurrencyAccount;

	public String depositAccountDetailText;

	public String instructionContent;

	public String startMinDate;

	public String endMaxDate;

	public String endMinDate;

	public String startMaxDate;

	public String defaultDate;

	public String goldLimits;

	public LimitMobileOutput limits;

	public String baseCurrencyAccounts;

	public String foreignCurrencyAccounts;

	public String hasNoDepositAccount;

	public String depositAccounts;

	public List<String> exchangeRates;

}
