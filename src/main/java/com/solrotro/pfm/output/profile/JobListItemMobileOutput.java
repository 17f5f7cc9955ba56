/*
 * Pairs a working name with a BigDecimal code; both start out explicitly null.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class JobListItemMobileOutput extends BaseGsonOutput
{

    public String workingName = null;
    public BigDecimal workingCode = null;
}
