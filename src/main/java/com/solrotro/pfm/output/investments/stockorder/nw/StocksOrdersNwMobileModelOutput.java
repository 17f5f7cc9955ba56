/*
 * Holds one page of an order list. It carries the orders themselves, the period and status filter
 * options, the chosen start and end dates as strings, and the boolean and offset fields that go
 * with the list.
 */
package com.solrotro.pfm.output.investments.stockorder.nw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

public class StocksOrdersNwMobileModelOutput extends BaseGsonOutput {

	public List<TagMobileOutput> periodList;

	public boolean investmentAccountFlag;
	/**
	 * Both flags start false until something sets them otherwise.
	 */
	public boolean			hasNoStockOrder				= false;
	public boolean			hasMore						= false;
		
	public String startDate;
	public String endDate;
	
	public List<TagMobileOutput> orderStatusList;

	public List<StocksOrdersNwMobileOutput> stockOrders;
	
	public boolean kapanisFiyatFlag;
	public String	currentOffset;

	public StocksOrdersNwMobileModelOutput() {
	}
}
