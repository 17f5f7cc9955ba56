/*
 * Holds one EFT corporate record on top of the shared cancellable, itemValue and selected fields:
 * sender, receiver and debtor details, tax data, amount, commission and currency, authorization
 * and reference numbers, and preformatted display strings.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import java.math.BigDecimal;

public class EftCorporateRecordMobileOutput extends CorporateCommonTransfersMobileOutput {

	public String recordStatus;
	
	public String senderName;
	
	public String senderPhoneNumber;
	
	public String receiverIban;
	
	public String receiverName;
	
	public String receiverAddress;
	
	public String receiverPhoneNumber;
	
	/**
	 * Branch, city and bank are numeric codes held as BigDecimal so long identifiers keep every
	 * digit; their readable names arrive in separate string fields.
	 */
	public BigDecimal receiverBranch;
	
	public BigDecimal receiverCity;
	
	public String receiverFatherName;
	
	public String receiverBankName;
	
	public BigDecimal receiverBank;
	
	public String receiverBranchName;
	
	public String explanation;
	
	public String currencyCode;
	
	public BigDecimal commission;

	public String rentType;
	
	public String taxOffice;
	
	public BigDecimal taxNumber;
	
	public BigDecimal debtorAccount;
	
	public String debtorIban;
	
	public BigDecimal debtorBalance;
	
	public BigDecimal debtorBranch;
	
	public String debtorBranchName;
	
	public BigDecimal amount;
	
	public BigDecimal authorizationCode;
	
	public String operationDate;
	
	/**
	 * The raw operationDate and this display text are independent strings, so changing one does
	 * not update the other.
	 */
	public String operationDateDisplayText;
	
	public BigDecimal eftReferenceNumber;
	
	/**
	 * Held as a String here, whereas the money transfer record keeps receiverAccount as
	 * BigDecimal, so code shared between the two must convert.
	 */
	public String receiverAccount;
	
	public String tstamp;

	public String debtorName;

	/**
	 * Two ready-made receiver lines for display, also present under the same names in the money
	 * transfer, standing payment and SWIFT records.
	 */
	public String displayReceiverLine1;

	public String displayReceiverLine2;
	
	public String ibanflag;
	

}
