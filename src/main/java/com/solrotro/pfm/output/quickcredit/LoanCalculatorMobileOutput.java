/*
 * Holds loan calculator results; the amounts arrive as strings, and only period is numeric.
 */
package com.solrotro.pfm.output.quickcredit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class LoanCalculatorMobileOutput
extends BaseGsonOutput {
    public String amount;
    public String currentName;
    public String installmentAmount;
    public String interestAmount;
    public String loanAmount;
    public BigDecimal period;
    public String totalReturnAmount;
}
