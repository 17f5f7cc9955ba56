/*
 * Summary for the transfer history screen, with waiting and failed counts, an account-return
 * value, rent types and three period lists. The three lists cover the combined view, history and
 * upcoming, and each list has its own setter.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class MoneyTransferUpcomingHistorySummaryMobileOutput extends BaseGsonOutput
{
	/**
	 * The counts are BigDecimal, so either can be null when no value has been set.
	 */
	public BigDecimal waitingCount;

	public BigDecimal failedCount;

	public String accountReturn;

	public List<RentTypeMobileOutput> rentTypeList;

	public List<MoneyTranferUpcomingHistoryPeriodOutput> periodListForUpcomingAndHistory;

	public List<MoneyTranferUpcomingHistoryPeriodOutput> periodListForHistory;

	public List<MoneyTranferUpcomingHistoryPeriodOutput> periodListForUpcoming;

	public MoneyTransferUpcomingHistorySummaryMobileOutput()
	{
		super();
	}

	/**
	 * Each setter replaces only its own list and leaves the other two as they were.
	 */
	public void setPeriodListForUpcomingAndHistory(List<MoneyTranferUpcomingHistoryPeriodOutput> periodListForUpcomingAndHistory) {
		this.periodListForUpcomingAndHistory = periodListForUpcomingAndHistory;
	}

	public void setPeriodListForHistory(List<MoneyTranferUpcomingHistoryPeriodOutput> periodListForHistory) {
		this.periodListForHistory = periodListForHistory;
	}

	public void setPeriodListForUpcoming(List<MoneyTranferUpcomingHistoryPeriodOutput> periodListForUpcoming) {
		this.periodListForUpcoming = periodListForUpcoming;
	}
}
