package com.solrotro.pfm.input.calendar;

import com.solrotro.android.bean.BaseGsonInput;

public class CalendarMobileMarkInput extends BaseGsonInput {

	public int month;

	public int year;

}
