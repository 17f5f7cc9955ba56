/*
 * Holds a calculation URL, the minimum and maximum credit expiration, and an interest-rate
 * visibility flag.
 */
package com.solrotro.pfm.output.quickcredit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class QuickCreditApplicationCalculationUrlOutput
extends BaseGsonOutput {
    public boolean interestRateVisible;
    public BigDecimal maxCreditExpiration;
    public BigDecimal minCreditExpiration;
    public String url;
}
