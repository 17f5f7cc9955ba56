/*
 * Adds a confirmationText string and an ibanPopup flag, false unless set, to
 * BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.payroll;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class PayrollApprovalConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public String	confirmationText;
	public boolean	ibanPopup;
}
