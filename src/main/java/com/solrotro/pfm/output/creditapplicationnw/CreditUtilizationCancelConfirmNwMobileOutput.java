/*
 * Adds no members; its whole content comes from BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class CreditUtilizationCancelConfirmNwMobileOutput extends BaseTransactionConfirmOutput {}
