package com.solrotro.pfm.output.moneytransfers.spo.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoChangeEntry1MobileOutput extends BaseGsonOutput {

	public String periodTypes;

	public String payDayTypes;

	public boolean showStartDate;

	public String minDate;

	public String maxDate;

	public String limitOutput;

	public String currTypeList;

	public String tryDaysChecked;

	public String startDate;

	public String endDate;

	public String amount;

	public String explanation;

	public String tryDays;

	public String hasNoAvailableAccount;

}
