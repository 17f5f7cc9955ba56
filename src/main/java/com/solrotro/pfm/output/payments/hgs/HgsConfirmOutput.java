/*
 * Extends the base confirmation output with one commission amount, which is null until set.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import java.math.BigDecimal;

public class HgsConfirmOutput extends BaseTransactionConfirmOutput {
	
	/**
	 * Hgs
	 */
	  public BigDecimal commAmount;
	
}
