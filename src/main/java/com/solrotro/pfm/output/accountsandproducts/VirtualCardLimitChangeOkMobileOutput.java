/*
 * Holds the result data of a virtual card limit change, on top of the additional-confirmation base
 * fields: account and branch numbers, the new limit as BigDecimal, a reference id and a message.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class VirtualCardLimitChangeOkMobileOutput extends AdditionalConfirmationBaseGsonOutput {

    public BigDecimal accountNum;
    public BigDecimal branchNum;
    public BigDecimal newLimit;
    public String     referenceId;
    public String     message;
}
