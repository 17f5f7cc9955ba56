package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;

public class AutoExchangeBuySellOrderListFilterOutput extends BaseGsonOutput {

	public String buySellCode;

	public String currencyCode;

	public String statusCode;

	public String startDate;

	public String stopDate;

	public String minStartDate;

	public String maxStartDate;

	public String minStopDate;

	public String maxStopDate;

	public String statusCodeList;

	public String buySellCodeList;

	public String currencyCodeList;

}
