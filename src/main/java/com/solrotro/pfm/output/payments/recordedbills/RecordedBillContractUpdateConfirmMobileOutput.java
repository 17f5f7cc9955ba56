/*
 * Base confirmation fields plus the showAutomaticDialog flag, which is false unless set.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class RecordedBillContractUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput {
    public boolean showAutomaticDialog;
}
