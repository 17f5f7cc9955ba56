/*
 * Extends BaseTransactionConfirmOutput with one boolean field and one string field, and adds no
 * behaviour.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class CurrentAccountOpenConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public boolean isFromInQuiry;

	public String whereFrom;
}
