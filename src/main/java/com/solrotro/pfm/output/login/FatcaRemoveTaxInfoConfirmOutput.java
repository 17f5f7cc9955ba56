/*
 * Adds no fields to the inherited transaction confirmation output; only its type sets it apart.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class FatcaRemoveTaxInfoConfirmOutput extends BaseTransactionConfirmOutput {
}
