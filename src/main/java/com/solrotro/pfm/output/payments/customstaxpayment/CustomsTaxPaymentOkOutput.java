/*
 * Holds a payment result: account and branch numbers, a reference id, an explanation text and a
 * statement flag.
 */
package com.solrotro.pfm.output.payments.customstaxpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CustomsTaxPaymentOkOutput extends BaseGsonOutput {

    public BigDecimal accountNum;
    public BigDecimal branchNum;
    public String referenceId;
    public String explanation;
    public boolean showStatement;
}
