/*
 * Carries a calculation result for two parts, a shift and an installment, each with display text
 * and BigDecimal values, plus a currency, a postpone type and flags for pricing type and for which
 * sections are visible.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeStatementCalculateMobileOutput extends BaseGsonOutput {
    public String amountShiftText;
    public BigDecimal amountShift;
    public BigDecimal insCountShift;
    public String interestRateText;
    public BigDecimal interestRate;
    public String totalFeeText;
    public BigDecimal totalFee;
    /**
     * Private, unlike the fields around it, so code outside this class cannot read it directly,
     * while its numeric partner below stays public.
     */
    private String insAmountInstallmentText;
    public BigDecimal insAmountInstallment;
    public String amountInstallmentText;
    public BigDecimal amountInstallment;
    public BigDecimal insCountInstallment;
    public String interestAmountText;
    public BigDecimal interestAmount;
    public String totalAmountInstallmentText;
    public BigDecimal totalAmountInstallment;
    public String currency = "";
    public String postponeType = "";
    /**
     * Three separate pricing-type flags, all false by default; nothing in this class makes them
     * mutually exclusive, and the visibility flags below are independent too.
     */
    public boolean pricingTypeF = false;
    public boolean pricingTypeH = false;
    public boolean pricingTypeU = false;
    public boolean totalFeeVisible = false;
    public boolean insRateVisible = false;
    public boolean instAmountVisible = false;
    public boolean helpTextVisible = false;
}
