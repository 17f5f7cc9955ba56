/*
 * Adds no members to BaseTransactionConfirmOutput, so it only gives the inherited data its own
 * type.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class PostponeInstallmentCashConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
