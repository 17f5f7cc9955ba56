/*
 * Has the same paging fields as StocksOrdersMobileModelOutput, but each listed order is a
 * StocksOrdersNsdqMobileOutput. hasMore starts false explicitly, and the other booleans do so by
 * default.
 */
package com.solrotro.pfm.output.investments.stockorder.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

public class StocksOrdersNsdqMobileModelOutput extends BaseGsonOutput {

	public String currentOffset;
	public String startDate;
	public String endDate;
	public List<TagMobileOutput> orderStatusList;
	public List<TagMobileOutput> periodList;
	public List<StocksOrdersNsdqMobileOutput> stockOrders;
	public boolean hasMore = false;
	public boolean hasNoStockOrder;
	public boolean investmentAccountFlag;
	public boolean kapanisFiyatFlag;
}
