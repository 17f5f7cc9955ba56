package com.solrotro.pfm.output.moneytransfers.spo.change;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.util.List;

public class SpoChangeEntry1MobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> periodTypes;

	public List<ComboOutputData> payDayTypes;

	public boolean showStartDate;

	public String minDate;

	public String maxDate;

	public LimitMobileOutput limitOutput;

	public List<String> currTypeList;

	public boolean tryDaysChecked;

	public String startDate;

	public String endDate;

	public BigDecimal amount;

	public String explanation;

	public List<String> tryDays;

	public boolean hasNoAvailableAccount;

}
