/*
 * Holds the same eighteen note fields as MyPromissoryNotesDetailedListMobileOutput, minus
 * itemValue. The field order differs, and dueDate is a BigDecimal. MyPromissoryNotesModelOutput
 * holds a list of these as notesDetailedList.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MyPromissoryNotesDetailedListOutput extends BaseGsonOutput {
    public BigDecimal referenceNum;
    public BigDecimal payrollNum;
    public String statusText;            //ONLY INFO
    public String statusCode;
    public String currencyCode;
    public BigDecimal transactionAmount;
    public String autoPaymentType;
    public String collectName;
    public BigDecimal collectUnitNum;
    public String surnameText;
    public String nameText;             //ONLY INFO
    public BigDecimal bankCode;
    public BigDecimal creditUnitNum;
    public BigDecimal creditAccountNum;
    /**
     * Numeric here, unlike the String dueDate of the mobile list row, so the two classes cannot
     * share values without converting.
     */
    public BigDecimal dueDate;
    public BigDecimal issuingUnitNum;
    public String deliveryName;
    public BigDecimal deliveryUnit;
}
