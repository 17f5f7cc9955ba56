/*
 * Carries a result message, a statement flag, branch and account numbers, two reference strings
 * and a VirtualAssistantHint on top of AdditionalConfirmationBaseGsonOutput.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantHint;

import java.math.BigDecimal;

public class QuickMoneyTransferOkMobileOutput extends AdditionalConfirmationBaseGsonOutput {
	
	public String message;
	public boolean showStatement;
	public BigDecimal branchNum;
	public BigDecimal accountNum;
	public String referenceId;
	
	public String eftReference;
	public VirtualAssistantHint virtualAssistantHint;
}
