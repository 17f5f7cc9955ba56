/*
 * Pairs each calculated value with a display string: amount, interest rate, fee, installment
 * amount and total paid each come as a String plus a BigDecimal, while insCount has only a number
 * and one currency serves all.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeInstallmentCashCalculateMobileOutput extends BaseGsonOutput {
    public String amountText;
    public BigDecimal amount;
    public BigDecimal insCount;
    public String interestRateText;
    public BigDecimal interestRate;
    public String feeAmountText;
    public BigDecimal feeAmount;
    public String insAmountText;
    public BigDecimal insAmount;
    public String totalPaidAmountText;
    public BigDecimal totalPaidAmount;
    public String currency;
}
