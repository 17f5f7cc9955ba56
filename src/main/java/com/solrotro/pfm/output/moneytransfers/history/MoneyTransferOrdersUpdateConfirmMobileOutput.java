/*
 * Confirm output for updating a money transfer order; it adds nothing to the base.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class MoneyTransferOrdersUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput
{ 
	public MoneyTransferOrdersUpdateConfirmMobileOutput() {
		super();
	}
}
