/*
 * Confirm output for cancelling a money transfer order; it adds nothing to the base.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class MoneyTransferOrdersCancelConfirmMobileOutput extends BaseTransactionConfirmOutput
{ 
	public MoneyTransferOrdersCancelConfirmMobileOutput() {
		super();
	}
}
