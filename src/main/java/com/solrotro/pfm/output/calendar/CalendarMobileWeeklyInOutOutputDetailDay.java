package com.solrotro.pfm.output.calendar;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One bound of a week: day and month as strings; no parsing happens here.
 */
public class CalendarMobileWeeklyInOutOutputDetailDay extends BaseGsonOutput {

    public String day;
    public String month;

}
