package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestListEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> currencyList;

	public List<ComboOutputData> paymentChannelList;

	public List<ComboOutputData> statusList;

	public List<ComboOutputData> operationTypeList;

	public String startDate;

	public String endDate;

	public String minDate;

	public String maxDate;

	public AccountCardMobileContainerOutput accountsAndCardsContainer;

}
