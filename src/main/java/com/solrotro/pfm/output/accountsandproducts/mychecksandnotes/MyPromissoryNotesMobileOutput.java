/*
 * One promissory note. It has every field of a MyPromissoryNotesDetailedListMobileOutput row, but
 * dueDate is a BigDecimal. It adds aliciHesapNo as a TransAccountMobileOutput, plus the strings
 * amirsube, bulunduguSube, protestoTalimati, notesString and classToAddPrintNone.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public class MyPromissoryNotesMobileOutput extends BaseGsonOutput {
    public String itemValue;

    public BigDecimal referenceNum;
    public BigDecimal payrollNum;
    public String statusCode;
    public String statusText;
    /**
     * BigDecimal here but String in the mobile list row, so filling one from the other needs a
     * conversion.
     */
    public BigDecimal dueDate;
    public BigDecimal issuingUnitNum;
    public String deliveryName;
    public BigDecimal deliveryUnit;
    public String currencyCode;
    public BigDecimal transactionAmount;
    public String autoPaymentType;
    public String collectName;
    public BigDecimal collectUnitNum;
    public BigDecimal bankCode;
    public BigDecimal creditAccountNum;
    public BigDecimal creditUnitNum;
    public String surnameText;
    public String nameText;



    public TransAccountMobileOutput aliciHesapNo;
    public String amirsube;
    public String bulunduguSube;
    public String protestoTalimati;
    public String notesString;
    public String classToAddPrintNone;
}
