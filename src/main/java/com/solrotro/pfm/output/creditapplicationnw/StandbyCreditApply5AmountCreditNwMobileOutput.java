/*
 * Adds no fields; the amount credit step reuses BaseTransactionConfirmOutput as it is.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StandbyCreditApply5AmountCreditNwMobileOutput extends BaseTransactionConfirmOutput {
	
}
