/*
 * Holds a graph's currency, total and unit as text, plus global info and a timeline list; both
 * collections start as empty instances rather than null.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.ObjectListHolder;

public class TimeIntervalGraphMobileOutput  extends BaseGsonOutput{

    public String currency;
    public String total;
    public String unit;
    public ObjectListHolder globalinfo = new ObjectListHolder();
    public List<TimeIntervalTimeLine> timeline = new ArrayList<TimeIntervalTimeLine>();
}
