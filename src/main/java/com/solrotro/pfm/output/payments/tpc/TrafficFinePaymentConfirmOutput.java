/*
 * A confirmation payload that adds a BigDecimal commAmount to the shared transaction-confirm
 * fields.
 */
package com.solrotro.pfm.output.payments.tpc;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import java.math.BigDecimal;

public class TrafficFinePaymentConfirmOutput
        extends
        BaseTransactionConfirmOutput
{
    public BigDecimal commAmount;
}
