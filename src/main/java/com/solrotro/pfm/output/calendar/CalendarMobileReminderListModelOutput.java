/*
 * Holds a page of reminders with its paging state and the card view's error details.
 */
package com.solrotro.pfm.output.calendar;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.exception.ExceptionInfo;

import java.util.List;

public class CalendarMobileReminderListModelOutput extends BaseGsonOutput {
	   /**
	    * Starts as false; Boolean.FALSE is unboxed into the primitive field.
	    */
	   public boolean hasMore = Boolean.FALSE;
	    public boolean cardViewHasError;
	    public ExceptionInfo cardViewException;
	    public List<CalendarMobileReminderListOutput> reminderList;
	    public String currentOffset;

}
