/*
 * One installment option, with min and max amounts, interest rate and count each given as display
 * text and as BigDecimal, plus a currency.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeStatementInstallmentOptionMobileOutput extends BaseGsonOutput {
    public String minAmountText;
    public String maxAmountText;
    public String interestRateText;
    public String insCountText;
    public String currency;
    /**
     * Private, unlike the other fields, so code outside this class cannot read it.
     */
    private BigDecimal parameterNumber;
    public BigDecimal insCount;
    public BigDecimal interestRate;
    public BigDecimal maxAmount;
    public BigDecimal minAmount;
}
