/*
 * One totals row for promissory notes: a record count, a status code and text, a due date string,
 * a total amount and an itemValue string.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MyPromissoryNotesTotalListMobileOutput extends BaseGsonOutput {
    public String itemValue;

    public BigDecimal recordCount;
    public String statusCode;
    public String statusText;
    public String dueDate;
    public BigDecimal totalAmount;
}
