/*
 * Holds the outcome of a completed operation: a message, a showStatement flag, a reference id, and
 * the account and branch numbers as BigDecimal.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PostponeInstallmentCashOkMobileOutput extends BaseGsonOutput {
    public String message;
    public boolean showStatement;
    public String referenceId;
    public BigDecimal accountNum;
    public BigDecimal branchNum;
}
