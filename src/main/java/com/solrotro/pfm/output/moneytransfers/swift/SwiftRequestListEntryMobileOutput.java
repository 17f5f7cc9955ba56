package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestListEntryMobileOutput extends BaseGsonOutput {

	public String currencyList;

	public String paymentChannelList;

	public String statusList;

	public String operationTypeList;

	public String startDate;

	public String endDate;

	public String minDate;

	public String maxDate;

	public String accountsAndCardsContainer;

}
