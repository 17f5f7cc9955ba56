package com.solrotro.pfm.output.calendar;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One marked day of the calendar: its date and the mark color code (a number as a string).
 */
public class CalendarMobileMarkOutput extends BaseGsonOutput {

    public int year;
    public int month;
    public int day;
    public String color;

}
