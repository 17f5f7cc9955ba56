/*
 * A dts entry detail row: contract and firm identifiers, name, currency, amount, invoice data and
 * a set of exp-prefixed figures. Some dates come twice, as BigDecimal values and as preformatted
 * strings (invoicingDate and invoiceDateStr, originalPymtDate and originalPymtDateStr), and the
 * class does not convert between them.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class DTSEntryDetailListItemMobileOutput extends BaseGsonOutput{
    public String itemValue;
    public String contractId;
    public BigDecimal mainFirmNum;
    public BigDecimal subFirmNum;
    public String crContractId;
    public String nameText;
    public String surnameText;
    public String currencyCode;
    public BigDecimal amount;
    public String invoiceType;
    public BigDecimal invoiceSeqNum;
    public BigDecimal invoicingDate;
    public String invoiceDateStr;
    public BigDecimal expCreditUnitNum;
    public BigDecimal expCreditAccountNum;
    public BigDecimal originalPymtDate;
    public BigDecimal blockingDayNum;
    public BigDecimal expCreditDueDate;
    public BigDecimal expOriginalPymtDate;
    /**
     * The exp-prefixed amounts and rates are BigDecimal and null until set, so any sum over them
     * needs a null check first.
     */
    public BigDecimal expInterestAmount;
    public BigDecimal expExchangeDifference;
    public BigDecimal expAmount;
    public BigDecimal expPaymentDate;
    public BigDecimal expInterestBsmvAmount;
    public BigDecimal expExchangeBsmvAmount;
    public BigDecimal expLoanInterestAmount;
    public String firmOriginalText;
    public BigDecimal expCloseExchangeRate;
    public BigDecimal expExchangeRate;
    public String contractNameText;
    public String invoiceText;
    public String statusText;
    public String originalPymtDateStr;
}
