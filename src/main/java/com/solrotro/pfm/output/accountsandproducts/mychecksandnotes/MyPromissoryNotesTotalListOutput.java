/*
 * A totals row like MyPromissoryNotesTotalListMobileOutput, without itemValue and with dueDate as
 * a BigDecimal. MyPromissoryNotesModelOutput holds a list of these.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MyPromissoryNotesTotalListOutput extends BaseGsonOutput {
    public BigDecimal recordCount;
    public BigDecimal dueDate;
    public String statusCode;
    public String statusText;            //ONLY INFO
    public BigDecimal totalAmount;

}
