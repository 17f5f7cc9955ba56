/*
 * One note row for a mobile list, with an itemValue string. Reference, payroll, unit, bank and
 * account numbers and the amount are BigDecimal; status comes as a code and a text, and names as
 * strings.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MyPromissoryNotesDetailedListMobileOutput extends BaseGsonOutput {
    public String itemValue;

    public BigDecimal referenceNum;
    public BigDecimal payrollNum;
    public String statusCode;
    public String currencyCode;
    public String statusText;            //ONLY INFO
    /**
     * dueDate is a String here but a BigDecimal in MyPromissoryNotesDetailedListOutput and
     * MyPromissoryNotesMobileOutput. Copying between them needs an explicit conversion.
     */
    public String dueDate;
    public BigDecimal transactionAmount;
    public BigDecimal issuingUnitNum;
    public String deliveryName;
    public BigDecimal deliveryUnit;
    public String autoPaymentType;
    public String collectName;
    public BigDecimal collectUnitNum;
    public BigDecimal bankCode;
    public BigDecimal creditUnitNum;
    public BigDecimal creditAccountNum;
    public String surnameText;
    public String nameText;             //ONLY INFO
}
