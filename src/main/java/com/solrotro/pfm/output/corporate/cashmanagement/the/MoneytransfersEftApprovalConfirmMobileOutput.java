/*
 * Extends BaseTransactionConfirmOutput with a confirmation text and an ibanPopup boolean, which is
 * false when unset.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.the;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class MoneytransfersEftApprovalConfirmMobileOutput extends BaseTransactionConfirmOutput{

    public String confirmationText;
    public boolean ibanPopup;
}
