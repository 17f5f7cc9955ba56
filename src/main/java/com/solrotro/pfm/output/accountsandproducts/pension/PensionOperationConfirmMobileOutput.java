package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * The confirm step's answer of a pension operation (a pension salary's move to the bank, its
 * promotion, the promotion's cancel): the page's content, as BaseTransactionConfirmOutput holds it.
 */
public class PensionOperationConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
