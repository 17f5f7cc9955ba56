/*
 * Holds the result of a finished payment: a message, an instance id, branch and account numbers as
 * BigDecimal, and a flag for showing a statement.
 */
package com.solrotro.pfm.output.payments.tpc;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class TrafficFinePaymentMobileOkOutput extends BaseGsonOutput
{

    public boolean showStatement;
    public BigDecimal branchNumber;
    public BigDecimal accountNumber;
    public String message;
    public String instanceId;
}
