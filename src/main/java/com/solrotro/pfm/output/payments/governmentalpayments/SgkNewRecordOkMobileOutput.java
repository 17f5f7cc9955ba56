/*
 * Result of a completed new record: a message, whether to offer a statement, and document, account
 * and branch numbers.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SgkNewRecordOkMobileOutput extends BaseGsonOutput
{
    public String message;
    public boolean showStatement;
    public String documentId;
    public BigDecimal accountNum;
    public BigDecimal branchNum;
}
