/*
 * Groups prefilled label and value rows under a heading, with a flag for the first line's style.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class OutputMobileDataGroup extends BaseGsonOutput {
    public String groupLabel;
    public boolean firstLineRegular;

    public List<OutputMobileData> prefilledList;

}
