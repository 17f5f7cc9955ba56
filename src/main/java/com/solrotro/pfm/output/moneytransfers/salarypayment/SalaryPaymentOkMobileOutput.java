/*
 * Result of a finished salary payment, adding account and branch numbers, a document reference,
 * message texts and a statement flag to its additional-confirmation base.
 */
package com.solrotro.pfm.output.moneytransfers.salarypayment;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class SalaryPaymentOkMobileOutput extends AdditionalConfirmationBaseGsonOutput
{
    public BigDecimal accountNum;
    public BigDecimal branchNum;
    public String documentReferenceId;
    public String okMessage;
    public String order;
    public String awaitingApproval;
    public boolean showStatement;
}
