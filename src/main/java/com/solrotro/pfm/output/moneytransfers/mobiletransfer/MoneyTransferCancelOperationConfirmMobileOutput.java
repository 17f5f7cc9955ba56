/*
 * Declares no members of its own and only extends BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class MoneyTransferCancelOperationConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
