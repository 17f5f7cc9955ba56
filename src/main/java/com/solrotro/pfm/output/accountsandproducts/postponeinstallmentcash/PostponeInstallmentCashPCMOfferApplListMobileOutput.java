/*
 * One offer item: main amount, total fee and interest rate each appear as display text and as a
 * BigDecimal, with the text fields defaulting to empty strings and the numbers to null.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeInstallmentCashPCMOfferApplListMobileOutput extends BaseGsonOutput {
    public String mainAmountText = "";
    public BigDecimal mainAmount;
    public String totalFeeAmountText = "";
    public BigDecimal totalFeeAmount;
    public String interestRateText = "";
    public BigDecimal interestRate;
    public BigDecimal insCount;
    public String currency = "";
    public String pCMOfferApplListOutput = "";
}
