/*
 * Declares no fields or behaviour beyond those inherited from BaseTransactionConfirmOutput, so it
 * serves only as a distinct type for this confirm step.
 */
package com.solrotro.pfm.output.investments.stockorder.nw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StocksOrdersCancelOrderConfirmNwMobileOutput extends BaseTransactionConfirmOutput {

	public StocksOrdersCancelOrderConfirmNwMobileOutput() {}
	
}
