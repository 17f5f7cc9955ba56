/*
 * Confirm output for cancelling an EFT order; it adds nothing to the base confirm output.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EftOrdersCancelConfirmMobileOutput extends BaseTransactionConfirmOutput
{

	public EftOrdersCancelConfirmMobileOutput() {
		super();
	}
}
