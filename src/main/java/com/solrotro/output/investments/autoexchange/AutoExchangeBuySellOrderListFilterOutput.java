package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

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

	public List<String> statusCodeList;

	public List<String> buySellCodeList;

	public List<String> currencyCodeList;

}
