/*
 * Holds the transaction-confirm result plus one nested customer portfolio block, with no behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class BranchOperationsTakeTicketConfirmMobileOutput extends BaseTransactionConfirmOutput {

    public CustomerPortfolioInfoMobileOutput customerPortfolioInfoMobileOutput;

}
