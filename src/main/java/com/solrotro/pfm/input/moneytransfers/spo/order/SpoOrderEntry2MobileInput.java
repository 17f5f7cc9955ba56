package com.solrotro.pfm.input.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonInput;

public class SpoOrderEntry2MobileInput extends BaseGsonInput {

	public String periodType;

	public String payDayType;

	public String startDate;

	public String endDate;

	public String amount;

	public String currencyType;

	public String explanation;

	public String tryDaysChecked;

	public String tryDays;

	public String forEft;

}
