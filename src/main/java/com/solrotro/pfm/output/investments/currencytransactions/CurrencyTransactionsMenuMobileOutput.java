package com.solrotro.pfm.output.investments.currencytransactions;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CurrencyTransactionsMenuMobileOutput extends BaseGsonOutput {

	public List<String> parityList;

	public boolean segmentOKForAutoExchange;

	public boolean enableCurrencyAlarm;

	public boolean enableBuySellActivitiesAndSummary;

}
