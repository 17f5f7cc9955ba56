package com.solrotro.pfm.input.calendar;

import com.solrotro.android.bean.BaseGsonInput;

public class CalendarMobileReminderInput extends BaseGsonInput {

	public String currentOffset;

}
