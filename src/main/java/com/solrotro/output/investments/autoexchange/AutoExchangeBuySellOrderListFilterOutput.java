package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.dialog.ComboItem;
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

	public List<ComboItem> statusCodeList;

	public List<ComboItem> buySellCodeList;

	public List<ComboItem> currencyCodeList;

}
