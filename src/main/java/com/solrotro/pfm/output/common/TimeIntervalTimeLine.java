/*
 * A single timeline entry: a Time plus a list of Data entries, both created empty so callers can
 * fill them without null checks.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class TimeIntervalTimeLine extends BaseGsonOutput{

    public static final long serialVersionUID = 6237500287800109209L;

    public Time time = new Time();

    public List<Data> data = new ArrayList<Data>();
}
