/*
 * Extends BaseTransactionConfirmOutput with a speech confirmation, a commission currency and
 * amount, and an account/card container named commissionAccounts. Two setters assign
 * needToSelectCommissionAccount and speechConfirmationOutput; the other fields are assigned
 * directly.
 */
package com.solrotro.pfm.output.moneytransfers.moneytransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.speech.SpeechConfirmationOutput;

import java.math.BigDecimal;

public class MoneyTransferToAccountConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public SpeechConfirmationOutput			speechConfirmationOutput;
	/**
	 * False by default; nothing in this class links it to commissionAccounts, so the flag and the
	 * container are set independently.
	 */
	public boolean							needToSelectCommissionAccount;
	public String							commissionCurrency;
	public BigDecimal						commissionAmount;
	public AccountCardMobileContainerOutput	commissionAccounts;

	
	public void setNeedToSelectCommissionAccount(boolean needToSelectCommissionAccount) {
		this.needToSelectCommissionAccount = needToSelectCommissionAccount;
	}

	public void setSpeechConfirmationOutput(SpeechConfirmationOutput speechConfirmationOutput) {
		this.speechConfirmationOutput = speechConfirmationOutput;
	}

}
