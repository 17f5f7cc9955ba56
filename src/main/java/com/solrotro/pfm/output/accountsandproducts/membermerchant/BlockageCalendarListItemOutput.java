package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonOutput;

public class BlockageCalendarListItemOutput extends BaseGsonOutput {

	public String dayOfDate;

	public String monthYearOfDate;

	public String operationTypeText;

	public String formattedOperationAmount;

	public String explanation;

	public String statusColor;

}
