/*
 * Adds to AdditionalConfirmationBaseGsonOutput a reference id, firmNum, accountNum, branchNum, a
 * message, mySpecialNetworkRecordName and the showStatement and createMysnRecord flags.
 */
package com.solrotro.pfm.output.payments.gameofchance;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class GameOfChanceOkMobileOutput extends AdditionalConfirmationBaseGsonOutput {

	public String referenceId;

	public BigDecimal firmNum;
	
	public String message;

	public String mySpecialNetworkRecordName;

	public BigDecimal accountNum;

	public BigDecimal branchNum;

	public boolean showStatement;

	public boolean createMysnRecord;

}
