/*
 * An empty subtype whose members all come from BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class AdditionalConfirmSigningConfirmationConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
