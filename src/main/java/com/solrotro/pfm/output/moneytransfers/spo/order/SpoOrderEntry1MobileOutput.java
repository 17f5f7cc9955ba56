package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.util.List;

public class SpoOrderEntry1MobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccount;

	public String periodTypes;

	public LimitMobileOutput limitOutput;

	public List<String> currTypeList;

	public String minDate;

	public String maxDate;

	public List<String> tryDays;

}
