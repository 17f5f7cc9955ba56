/*
 * One page of the history and upcoming lists, each made of
 * MoneyTransferUpcomingHistoryListMobileOutput rows, with a period list for each. It also holds
 * the current offset, a has-more flag and first-request flags for each list.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class MoneyTransferUpcomingHistoryMobileOutput extends BaseGsonOutput
{
	public String currentOffset;

	/**
	 * Starts false, so no further page is assumed unless set.
	 */
	public boolean hasMore = false;

	/**
	 * Both first-request flags start true until set.
	 */
	public boolean firstRequestForUpcoming = true;

	public boolean firstRequestForHistory = true;

	public void setHistoryList(List<MoneyTransferUpcomingHistoryListMobileOutput> historyList) {
		this.historyList = historyList;
	}

	public void setFutureList(List<MoneyTransferUpcomingHistoryListMobileOutput> futureList) {
		this.futureList = futureList;
	}

	public List<MoneyTransferUpcomingHistoryListMobileOutput> historyList;

	public List<MoneyTransferUpcomingHistoryListMobileOutput> futureList;

	public List<MoneyTranferUpcomingHistoryPeriodOutput> periodListForHistory;

	public List<MoneyTranferUpcomingHistoryPeriodOutput> periodListForUpcoming;
}
