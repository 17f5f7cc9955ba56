package com.solrotro.pfm.output.investments.currencytransactions;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CurrencyTransactionsMenuMobileOutput extends BaseGsonOutput {

	public List<String> parityList;

	public String segmentOKForAutoExchange;

	public String enableCurrencyAlarm;

	public String enableBuySellActivitiesAndSummary;

}
