package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.util.List;

public class SpoOrderEntry1MobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableAccount;

	public List<ComboOutputData> periodTypes;

	public LimitMobileOutput limitOutput;

	public List<String> currTypeList;

	public String minDate;

	public String maxDate;

	public List<String> tryDays;

}
