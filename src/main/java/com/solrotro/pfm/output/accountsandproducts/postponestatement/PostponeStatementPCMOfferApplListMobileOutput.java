/*
 * One statement offer item: main amount, total fee and interest rate each come as display text and
 * as a BigDecimal, plus a count, a statement type and a currency; text fields default to empty
 * strings, the numbers to null.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeStatementPCMOfferApplListMobileOutput extends BaseGsonOutput {
    public String mainAmountText = "";
    public BigDecimal mainAmount;
    public String totalFeeAmountText = "";
    public BigDecimal totalFeeAmount;
    public String interestRateText = "";
    public BigDecimal interestRate;
    public BigDecimal insCount;
    public String postponeStatementType = "";
    public String currency = "";
    public String pCMOfferApplListOutput = "";
}
