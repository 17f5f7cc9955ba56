package com.solrotro.pfm.input.calendar;

import com.solrotro.android.bean.BaseGsonInput;

public class CalendarMobileWeeklyInOutInput extends BaseGsonInput {

	public int monthNum;

	public int yearNum;

}
