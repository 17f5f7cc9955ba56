package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoOrderEntry1MobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccount;

	public String periodTypes;

	public String limitOutput;

	public String currTypeList;

	public String minDate;

	public String maxDate;

	public String tryDays;

}
