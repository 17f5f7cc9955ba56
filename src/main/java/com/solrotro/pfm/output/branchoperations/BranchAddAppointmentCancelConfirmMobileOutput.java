/*
 * Holds the shared transaction-confirm result plus one nested customer portfolio block, and has no
 * logic of its own.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class BranchAddAppointmentCancelConfirmMobileOutput extends BaseTransactionConfirmOutput {
	public CustomerPortfolioInfoMobileOutput	customerPortfolioInfoMobileOutput;
}
