/*
 * Wraps a list of calendar mark entries.
 */
package com.solrotro.pfm.output.calendar;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class CalendarMobileMarkOutputContainer extends BaseGsonOutput {

    public List<CalendarMobileMarkOutput> items;

    public CalendarMobileMarkOutputContainer() {
        super();
        // Starts with an empty list, so callers can add to items without a null check.
        items = new ArrayList<CalendarMobileMarkOutput>();
    }

    
}
