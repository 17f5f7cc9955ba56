package com.solrotro.pfm.input.moneytransfers.spo.change;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SpoChangeEntry2MobileInput extends BaseGsonInput {

	public String periodType;

	public String payDayType;

	public String startDate;

	public String endDate;

	public BigDecimal amount;

	public String currencyType;

	public String explanation;

	public boolean tryDaysChecked;

	public String tryDays;

	public boolean forEft;

}
