/*
 * Plain data row for one checkbook leaf: a BigDecimal number plus explanation, status and
 * itemValue strings.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CheckbookAppDisplayDetailMobileOutput extends BaseGsonOutput {
    public BigDecimal leafNumber;
    public String leafExplanation;
    public String leafStatus;
    public String itemValue;
}
