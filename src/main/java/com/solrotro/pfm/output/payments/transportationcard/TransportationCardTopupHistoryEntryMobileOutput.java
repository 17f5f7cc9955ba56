package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TransportationCardTopupHistoryEntryMobileOutput extends BaseGsonOutput {

	public String firmName;

	public String contractId;

	public String recordName;

	public String startDate;

	public String endDate;

	public String minDate;

	public String maxDate;

	public char[] maxDateMonthInterval;

	public List<ComboOutputData> statusList;

}
