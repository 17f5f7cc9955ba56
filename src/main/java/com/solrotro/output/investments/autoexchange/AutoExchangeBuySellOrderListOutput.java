package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;

public class AutoExchangeBuySellOrderListOutput extends BaseGsonOutput {

	public String hasMore;

	public String buySellOrderList;

	public String statusCodeList;

	public String filterData;

	public String dateOptionsList;

}
