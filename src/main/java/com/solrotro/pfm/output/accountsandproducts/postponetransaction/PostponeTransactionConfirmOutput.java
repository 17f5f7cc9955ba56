/*
 * An empty subtype whose members all come from BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class PostponeTransactionConfirmOutput extends BaseTransactionConfirmOutput {

}
