/*
 * Pairs a currency string with a list of per-week funds-in and funds-out entries.
 */
package com.solrotro.pfm.output.calendar;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CalendarMobileWeeklyInOutOutput extends BaseGsonOutput {

    public String currency;
    public List<CalendarMobileWeeklyInOutOutputDetail> weeks;

}
