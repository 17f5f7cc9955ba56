/*
 * One note row in a payment list. It implements Selectable so a list can mark rows chosen. Debtor
 * and creditor names come both as separate and as combined strings; reference, payroll, unit,
 * bank, account and customer numbers and the amount are BigDecimal.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class NotePaymentListMobileOutput extends BaseGsonOutput implements Selectable {
    public String itemValue;
    public BigDecimal referenceNum;//senetReferansNo
    public BigDecimal payrollNum;//bordroNo
    public String statusCode;
    public String debtorSurnameText;
    public String debtorNameText;
    public String debtorNameSurnameText;
    public BigDecimal unitNum;
    public String unitNameText;
    public BigDecimal bankCode;
    public String bankNameText;
    public BigDecimal creditAccountNum;
    public BigDecimal creditUnitNum;
    public BigDecimal creditCustomerNum;
    public String creditorSurnameText;
    public String creditorNameText;
    public String creditorNameSurnameText;
    public BigDecimal transactionAmount;
    public String currencyCode;
    /**
     * dueDateStr and dueDate are both strings and are filled independently of each other.
     */
    public String dueDateStr;
    public String dueDate;
    public String statusText;
    public String noteBranchNameText;
    public String bankStatus;
    public String referenceId;

    /**
     * A primitive boolean, so a row is not payable unless the source says so.
     */
    public boolean payable;

    /**
     * transient, so Gson neither reads nor writes it and it never travels with the row's data. It
     * starts false on each new or deserialized object, and only isSelected and setSelected touch
     * it here.
     */
    public transient boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean value) {
        selected = value;
    }
}
