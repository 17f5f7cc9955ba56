/*
 * Adds nothing to the inherited transaction confirm output.
 */
package com.solrotro.pfm.output.quickcredit;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class QuickCreditApplicationMobileOutput
extends BaseTransactionConfirmOutput {
}
