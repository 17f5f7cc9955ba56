/*
 * Holds one SWIFT corporate record: four sender address lines, debtor account and branch, amount
 * and currency, receiver bank, BIC code, country, city, account and four receiver address lines,
 * explanations, sender and receiver strings, and display text.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import java.math.BigDecimal;

public class SwiftCorporateRecordMobileOutput extends CorporateCommonTransfersMobileOutput {

	public String recordStatus;
	
	/**
	 * Addresses are split into four fixed string lines rather than a list, so a fifth line has no
	 * field.
	 */
	public String address1;
	
	public String address2;
	
	public String address3;
	
	public String address4;

	public BigDecimal debtorAccount;
	
	public String debtorIban;
	
	public BigDecimal debtorBalance;
	
	public String debtorName;
	
	public BigDecimal debtorBranch;
	
	public String debtorBranchName;
	
	/**
	 * Only a display-ready date is carried; this record has no raw operationDate field like the
	 * EFT and money transfer records.
	 */
	public String displayOperationDate;
	
	public BigDecimal commissionAccount;
	
	public BigDecimal authorizationCode;
	
	public String currencyCode;
	
	public BigDecimal amount;
	
	/**
	 * The receiver bank is a String here, whereas the EFT record holds receiverBank as a
	 * BigDecimal code.
	 */
	public String receiverBank;
	
	public String receiverAddress1;
	
	public String receiverAddress2;
	
	public String receiverAddress3;
	
	public String receiverAddress4;
	
	public String city;
	
	public String receiverCountry;
	
	public String receiverAccount;
	
	public String receiverBicCode;
	
	public String explanation;
	
	public String explanation2;
	
	public String receiverBankDetail;
	
	public String sender; 
	
	public String receiver;
	
	public String tstamp;

	public String displayReceiverLine1;
	
	public String displayReceiverLine2;


}
