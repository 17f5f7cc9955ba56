/*
 * One payment-plan row, with the number, date and every amount held as strings. Any field left
 * unset stays null.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;

public class PostponeTransactionDetailItemOutput extends BaseGsonOutput {
    public String paymentNo;
    public String paymentDate;
    public String remainingAmount;
    public String paymentAmount;
    public String paymentMainAmount;
    public String paymentInterestAmount;
    public String paymentBSMV;
    public String paymentKKDF;
}
