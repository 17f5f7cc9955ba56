/*
 * Adds no fields to BaseTransactionConfirmOutput, so this cancel confirmation has a type of its
 * own.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class CreditUtilizationCancelConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
