/*
 * Adds no members to BaseTransactionConfirmOutput, giving the inherited data its own type.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class PostponeStatementConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
