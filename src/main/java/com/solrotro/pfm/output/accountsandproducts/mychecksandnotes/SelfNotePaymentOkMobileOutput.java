/*
 * Carries the result of a finished payment as public fields with no behaviour: a message, a
 * showStatement flag, inquiry and document reference ids, several BigDecimal amounts and the debit
 * account and unit numbers.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SelfNotePaymentOkMobileOutput extends BaseGsonOutput {
    public String message;
    public boolean showStatement;
    public String priceInquiryId;
    public BigDecimal commKmhUsedAmount;
    public BigDecimal chargeAmount;
    public BigDecimal commissionAmount;
    public BigDecimal kmhUsedAmount;
    /**
     * Account and unit numbers are held as BigDecimal, not String, so any leading zeros are not
     * kept.
     */
    public BigDecimal debitAccountNum;
    public BigDecimal debitUnitNum;
    public boolean otherBranch;
    public String docReferenceId;
    public String days;
}
