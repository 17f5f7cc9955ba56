/*
 * Carries one message string on top of whatever AdditionalConfirmationBaseGsonOutput provides.
 */
package com.solrotro.pfm.output.moneytransfers.orders;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

public class MoneyTransferEftOrderOperationsCommonOkMobileOutput extends AdditionalConfirmationBaseGsonOutput{
	
	public String message;

}
