/*
 * Adds no fields or methods to BaseTransactionConfirmOutput and only gives it a separate type.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class RewardTransferConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
