/*
 * Holds the result of a completed postponement: account and branch numbers as BigDecimal, a
 * reference id, a message and a statement flag.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeTransactionOkOutput extends BaseGsonOutput {
    public BigDecimal accountNum;
    public BigDecimal branchNum;
    public String referenceId;
    public boolean showStatement;
    public String message;


}
