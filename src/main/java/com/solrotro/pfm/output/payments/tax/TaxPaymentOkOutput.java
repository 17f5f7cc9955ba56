/*
 * Result of a finished tax payment: message, document reference, and account and branch numbers
 * paired with the showStatement flag.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class TaxPaymentOkOutput extends BaseGsonOutput {
    public BigDecimal branchNum;
    public String message;
    public BigDecimal accountNum;
    public boolean showStatement;
    public String documentReferenceId;
}
