/*
 * Result of a finished transfer to an account, with a message, statement flag, branch and account
 * numbers, a record offer with its name, and a document id.
 */
package com.solrotro.pfm.output.moneytransfers.eft;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class EftToAccountOkMobileOutput extends AdditionalConfirmationBaseGsonOutput
{

	public String message;
	public boolean showStatement;
	public BigDecimal branchNum;
	public BigDecimal accountNum;
	public boolean offerMyspecialnetworkInsertRecord;
	public String mySpecialNetworkRecordName;
	public String documentId;
}
