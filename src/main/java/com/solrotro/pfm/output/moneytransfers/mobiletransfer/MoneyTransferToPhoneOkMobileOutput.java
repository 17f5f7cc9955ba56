/*
 * Extends AdditionalConfirmationBaseGsonOutput instead of BaseGsonOutput, adding a message, branch
 * and account numbers, a reference id, a statement flag, a record name and an offer flag.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class MoneyTransferToPhoneOkMobileOutput extends AdditionalConfirmationBaseGsonOutput {

	public String		message;
	public BigDecimal	branchNum;
	public BigDecimal	accountNum;
	public String		referenceId;
	public boolean		showStatement;
	public String		mySpecialNetworkRecordName;

	
	/**
	 * Has no setter here, unlike MoneyRequestFromPhoneOkMobileOutput, so it is set only through
	 * the public field.
	 */
	public boolean		offerMyspecialnetworkInsertRecord;

}
