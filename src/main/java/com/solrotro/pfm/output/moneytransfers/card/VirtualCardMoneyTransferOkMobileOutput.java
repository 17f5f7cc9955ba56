/*
 * Completion data: account and branch numbers, a message, a document id, and whether to show a
 * statement.
 */
package com.solrotro.pfm.output.moneytransfers.card;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class VirtualCardMoneyTransferOkMobileOutput extends AdditionalConfirmationBaseGsonOutput {

	public BigDecimal accountNum;

	public BigDecimal branchNum;

	public String message;

	public String documentId;

	public boolean showStatement;
}
