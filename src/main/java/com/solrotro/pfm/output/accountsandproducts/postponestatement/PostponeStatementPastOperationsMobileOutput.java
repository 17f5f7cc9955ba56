/*
 * Describes one past operation: status, amounts, interest and fee come as text and numbers, while
 * booleans such as feeVisible, interestRateVisible and detailVisible say whether those parts are
 * displayed.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeStatementPastOperationsMobileOutput extends BaseGsonOutput {
    /**
     * Only date and type default to empty strings; the other String fields start as null.
     */
    public String date = "";
    public String type = "";
    public String statusText;
    public String statusType;
    public boolean statusColor;
    public String mainAmountText;
    public BigDecimal mainAmount;
    public String currency;
    public String interestRateText;
    public BigDecimal interestRate;
    /**
     * Only this flag is set to false explicitly; feeVisible, interestRateVisible and detailVisible
     * are also false by default as uninitialised boolean fields.
     */
    public boolean interestAmountVisible = false;
    public String interestAmountText;
    public BigDecimal interestAmount;
    public String feeAmountText;
    public BigDecimal feeAmount;
    public boolean feeVisible;
    public boolean interestRateVisible;
    public String detail;
    public boolean detailVisible;
    public String closeAmountText;
    public BigDecimal closeAmount;
    public String pCMOfferApplListOutput;
    public String pricingType;
    public String instanceId;
    public BigDecimal insCount;
    public BigDecimal sequenceNum;
}
