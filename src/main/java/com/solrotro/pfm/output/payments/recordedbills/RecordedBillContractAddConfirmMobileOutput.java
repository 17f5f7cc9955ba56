/*
 * Confirmation output with no members of its own beyond BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class RecordedBillContractAddConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
