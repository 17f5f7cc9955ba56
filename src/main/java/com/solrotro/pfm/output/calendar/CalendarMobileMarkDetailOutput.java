/*
 * Holds a page of calendar day details together with paging state, meaning the current offset and
 * whether more entries remain, plus an error flag and exception info for the card view.
 */
package com.solrotro.pfm.output.calendar;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.exception.ExceptionInfo;

import java.util.List;

public class CalendarMobileMarkDetailOutput extends BaseGsonOutput {

    public boolean cardViewHasError;
    public ExceptionInfo cardViewException;
    public List<CalendarMobileDetailOutput> calendarList;
    public String currentOffset;
    public boolean hasMore;

    public CalendarMobileMarkDetailOutput() {
        super();
    }


}
