/*
 * Holds the outcome of a completed operation: a message, a showStatement flag, a reference id, and
 * account and branch numbers as BigDecimal.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeStatementOkMobileOutput extends BaseGsonOutput {
    public String message;
    public boolean showStatement;
    public String referenceId;
    public BigDecimal accountNumber;
    public BigDecimal branchNumber;
}
