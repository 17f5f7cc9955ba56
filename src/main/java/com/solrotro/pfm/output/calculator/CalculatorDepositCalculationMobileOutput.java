/*
 * Carries a deposit calculation result. The interest rate and period are BigDecimal values; every
 * other field, including the amount with interest and the formatted rate, is kept as a string.
 */
package com.solrotro.pfm.output.calculator;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CalculatorDepositCalculationMobileOutput extends BaseGsonOutput {

    public String      amountWithInterest;
    public BigDecimal interestRate;
    public BigDecimal period;
    public String      campaingCode;
    public String      campaingName;
    public String      depositTime;
    public String      dueDateReal;
    public String      frequencyCode;
    public String      interestRateFormatted;
    public String      productCode;

}
