/*
 * Result of a finished top-up: an instance id, a record offer flag with its name, and
 * showStatement with account and branch numbers and a message.
 */
package com.solrotro.pfm.output.payments.topup;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

/**
 * Output information of the ok operation of a top-up transaction.
 */
public class TopUpOkMobileOutput extends AdditionalConfirmationBaseGsonOutput {
	public String instanceId;
	public String mySpecialNetworkRecordName;
	public boolean offerMyspecialnetworkInsertRecord;

	public boolean showStatement;
	public BigDecimal accountNum;
	public BigDecimal branchNum;
	public String message;
}
