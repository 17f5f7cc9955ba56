/*
 * Holds a map of holidays with string keys and string values.
 */
package com.solrotro.pfm.output.calendar;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.HashMap;

public class CalendarInitOutput extends BaseGsonOutput {

    public HashMap<String, String> holidays;

}
