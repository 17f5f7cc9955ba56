/*
 * Describes one past operation: status, amounts, rate and fee come as text and numbers, while
 * booleans such as interestRateVisible and detailVisible say whether those parts are displayed.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeInstallmentCashPastOperationsMobileOutput extends BaseGsonOutput {
    /**
     * Only date and type default to empty strings; the other String fields start as null.
     */
    public String date = "";
    public String type = "";
    public String statusText;
    public String statusType;
    /**
     * Being a boolean, this field holds only true or false rather than a colour value.
     */
    public boolean statusColor;
    public String mainAmountText;
    public BigDecimal mainAmount;
    public String currency;
    public String interestRateText;
    public BigDecimal interestRate;
    public boolean interestRateVisible;
    public String feeAmountText;
    public BigDecimal feeAmount;
    public BigDecimal insCount;
    public String detail;
    public boolean detailVisible;
    public String closeAmountText;
    public BigDecimal closeAmount;
    public String pCMOfferApplListOutput;
    public String instanceId;
    public String pricingType;
    public BigDecimal sequenceNum;
}
