/*
 * Passes a calendar detail list, a current row and offset, one detail item, mark-detail input and
 * output, and a list type to a calendar detail page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.input.calendar.CalendarMobileMarkDetailInput;
import com.solrotro.pfm.output.calendar.CalendarMobileDetailOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;

import java.util.List;

public class CalendarListDetailPageInitializationParameters extends NavigationCommonBasePageOutput {

    public List<CalendarMobileDetailOutput> calendarDetailArray;

    /**
     * A primitive, so it is 0 if unset.
     */
    public int currentRow;

    /**
     * Held as a String, not a number. The receiver must parse it before doing any arithmetic.
     */
    public String currentOffset;

    public CalendarMobileDetailOutput detailOutput;

    public CalendarMobileMarkDetailOutput outputContainer;

    public CalendarMobileMarkDetailInput input;

    public String listType;
}
