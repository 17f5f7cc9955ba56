package com.solrotro.pfm.input.calendar;

import com.solrotro.android.bean.BaseGsonInput;

/**
 * Asks for the calendar entries of a day (day 0: the whole month), a page at a time from
 * currentOffset; firstRequest marks the first page.
 */
public class CalendarMobileMarkDetailInput extends BaseGsonInput {

	public int day;

	public int month;

	public int year;

	public String currentOffset;

	public boolean firstRequest;

}
