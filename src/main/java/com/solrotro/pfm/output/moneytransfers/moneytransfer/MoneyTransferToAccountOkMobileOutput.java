/*
 * Like MoneyTransferToPhoneOkMobileOutput, it extends AdditionalConfirmationBaseGsonOutput, but
 * names its fields accountNumber and branchNumber and has no setters.
 */
package com.solrotro.pfm.output.moneytransfers.moneytransfer;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class MoneyTransferToAccountOkMobileOutput extends AdditionalConfirmationBaseGsonOutput {

	public String		message;
	public BigDecimal	accountNumber;
	public BigDecimal	branchNumber;
	public boolean		showStatement;
	public String		referenceId;
	public String		mySpecialNetworkRecordName;
	
	public boolean		offerMyspecialnetworkInsertRecord;

}
