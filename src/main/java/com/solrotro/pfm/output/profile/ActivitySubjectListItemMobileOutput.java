/*
 * Pairs an activity name with a BigDecimal code; both start out explicitly null.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ActivitySubjectListItemMobileOutput extends BaseGsonOutput
{

    public String activityName = null;
    public BigDecimal activityCode = null;

}
