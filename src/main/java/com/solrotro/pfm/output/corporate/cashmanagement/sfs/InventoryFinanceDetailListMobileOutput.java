/*
 * Describes one inventory finance detail row: identifiers and amounts as BigDecimal, text fields
 * as strings, and a group of exp-prefixed amounts, rates and dates.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class InventoryFinanceDetailListMobileOutput extends BaseGsonOutput {

    public String invoiceText;
    public BigDecimal invoicingDate;
    public BigDecimal originalPymtDate;
    public String surnameText;
    public BigDecimal amount;
    public String currencyCode;
    public String invoiceType;
    public String paymentType;
    public String nameText;
    public String statusText;
    public String billNum;
    public String crContractId;
    public String contractId;
    public BigDecimal invoiceSeqNum;
    public BigDecimal subFirmNum;
    public BigDecimal mainFirmNum;
    public String explanationText;
    public String paymentTypeName;
    public String contractNameText;
    /**
     * Every exp-prefixed field from here down is a BigDecimal, including date-named ones such as
     * expPaymentDate and expCreditDueDate, so none of them carries a date type.
     */
    public BigDecimal expAmount;
    public BigDecimal expInterestAmount;
    public BigDecimal expLoanInterestAmount;
    public BigDecimal expInterestBsmvAmount;
    public BigDecimal expExchangeRate;
    public BigDecimal expCloseExchangeRate;
    public BigDecimal expExchangeBsmvAmount;
    public BigDecimal expCreditAccountNum;
    public BigDecimal expCreditUnitNum;
    public BigDecimal blockingDayNum;
    public BigDecimal expOriginalPymtDate;
    public BigDecimal expCreditDueDate;
    public BigDecimal expPaymentDate;
    public BigDecimal expExchangeDifference;
    /**
     * String counterparts kept separate from the BigDecimal date fields above, such as
     * invoicingDate.
     */
    public String formattedPaymentDate;
    public String formattedInvoicingDate;
    public String itemValue;
}
