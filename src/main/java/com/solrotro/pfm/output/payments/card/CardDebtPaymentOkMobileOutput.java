/*
 * Result of a finished card debt payment, built on the additional confirmation base. It holds a
 * statement flag, account and branch numbers, an instance id, a message, a reference number and an
 * assistant hint.
 */
package com.solrotro.pfm.output.payments.card;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantHint;

public class CardDebtPaymentOkMobileOutput extends AdditionalConfirmationBaseGsonOutput {
    public boolean showStatement;
    public java.math.BigDecimal accountNum;
    public java.math.BigDecimal branchNum;
    public String instanceId;
    public String message;
    public VirtualAssistantHint virtualAssistantHint;
    public String referenceNum;
}
