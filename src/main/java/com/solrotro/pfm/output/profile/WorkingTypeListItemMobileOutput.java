/*
 * Pairs a numeric working type code with its name; both start null until set.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class WorkingTypeListItemMobileOutput
extends BaseGsonOutput {
    public BigDecimal workingTypeCode = null;
    public String workingTypeName = null;
}
