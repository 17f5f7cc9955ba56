/*
 * Holds four text fields describing a time span, each starting as an empty string rather than
 * null.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class Range extends BaseGsonOutput {

    public String start = "";

    public String end = "";

    public String duration = "";

    public String dateName = "";
}
