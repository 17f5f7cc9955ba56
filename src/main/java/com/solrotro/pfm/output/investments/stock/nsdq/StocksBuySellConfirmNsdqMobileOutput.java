/*
 * Adds nothing to BaseTransactionConfirmOutput; it only gives it a distinct type.
 */
package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StocksBuySellConfirmNsdqMobileOutput extends BaseTransactionConfirmOutput{
	
}
