/*
 * Adds no fields; everything it carries comes from BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StandbyCreditApply5AmountCreditMobileOutput extends BaseTransactionConfirmOutput {

}
