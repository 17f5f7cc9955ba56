/*
 * Groups integer start and end values with a Range of text fields.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class Time extends BaseGsonOutput {

    public int end;

    public int start;

    public Range range;

}
