package com.solrotro.pfm.output.investments.currencytransactions;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyTransactionsMenuMobileOutput extends BaseGsonOutput {

	public String parityList;

	public String segmentOKForAutoExchange;

	public String enableCurrencyAlarm;

	public String enableBuySellActivitiesAndSummary;

}
