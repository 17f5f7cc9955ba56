/*
 * Holds calculation results as BigDecimal amounts with a currency string, unlike the string-based
 * calculator output.
 */
package com.solrotro.pfm.output.quickcredit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class QuickCreditCalculationTestOutput
extends BaseGsonOutput {
    public String currency;
    public BigDecimal installmentAmount;
    public BigDecimal interestAmount;
    public BigDecimal loanAmount;
    public BigDecimal totalReturnAmount;
}
