package com.solrotro.input.dashboard;

import com.solrotro.android.bean.BaseGsonInput;

public class BlockageCalendarMobileInput extends BaseGsonInput {

	public String filterStartDate;

	public String filterEndDate;

	public int offset;

}
