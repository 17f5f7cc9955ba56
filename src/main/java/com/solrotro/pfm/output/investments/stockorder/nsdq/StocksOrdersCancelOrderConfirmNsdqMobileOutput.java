/*
 * Adds nothing to BaseTransactionConfirmOutput; it only gives it a distinct type.
 */
package com.solrotro.pfm.output.investments.stockorder.nsdq;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StocksOrdersCancelOrderConfirmNsdqMobileOutput extends BaseTransactionConfirmOutput {

}
