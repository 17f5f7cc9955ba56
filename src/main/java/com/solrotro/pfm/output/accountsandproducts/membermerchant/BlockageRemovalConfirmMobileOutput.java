/*
 * Adds no members; all its content comes from BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class BlockageRemovalConfirmMobileOutput extends BaseTransactionConfirmOutput
{
}
