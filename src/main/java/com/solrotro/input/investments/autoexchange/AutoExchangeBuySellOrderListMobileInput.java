package com.solrotro.input.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonInput;

public class AutoExchangeBuySellOrderListMobileInput extends BaseGsonInput {

	public String statusCode;

	public String dateOption;

	public String startDate;

	public String stopDate;

	public String buySellCode;

	public String currencyCode;

}
