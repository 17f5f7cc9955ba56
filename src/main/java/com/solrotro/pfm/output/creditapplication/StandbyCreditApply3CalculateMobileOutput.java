/*
 * Adds one String result field to whatever BaseTransactionConfirmOutput already carries.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StandbyCreditApply3CalculateMobileOutput extends BaseTransactionConfirmOutput {
    public String result;
}
