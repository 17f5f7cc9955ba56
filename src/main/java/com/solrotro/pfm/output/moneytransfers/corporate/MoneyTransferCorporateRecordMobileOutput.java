/*
 * Holds one money transfer corporate record, used for both the money transfer and salary lists:
 * debtor account, balance and branch, receiver identity and contact details, amount and currency,
 * commission with its own account, IBAN and branch, plus status, authorization and display
 * strings.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import java.math.BigDecimal;

public class MoneyTransferCorporateRecordMobileOutput extends CorporateCommonTransfersMobileOutput {
	
	public String currencyCode;
	
	public BigDecimal debtorAccount;
	
	public String debtorIban;
	
	public BigDecimal debtorBalance;
	
	public BigDecimal debtorBranch;
	
	public String debtorBranchName;
	
	public String debtorName;
	
	public BigDecimal amount;
	
	/**
	 * ownAccountFlag and receiverIbanFlag are free strings; their allowed values are not defined
	 * in this class.
	 */
	public String ownAccountFlag;
	
	/**
	 * Kept as BigDecimal here, while the EFT and SWIFT records hold receiverAccount as a String.
	 */
	public BigDecimal receiverAccount;
	
	public String receiverIban;
	
	public String receiverIbanFlag;
	
	public String receiverBirthDate;
	
	public String receiverName;
	
	public BigDecimal receiverTaxNumber;
	
	public String receiverFatherName;
	
	public String receiverAddress;
	
	public String receiverPhoneNumber;
	
	public BigDecimal receiverBranch;
	
	public String receiverBranchName;
	
	public String operationDate;

	public String operationDateDisplayText;
	
	public String recordStatus;
	
	public BigDecimal commission;
	
	/**
	 * The commission has its own account, IBAN, branch and branch name, separate from the debtor
	 * fields above.
	 */
	public BigDecimal commissionAccount;

	public String commissionIban;
	
	public BigDecimal commissionBranch;
	
	public String commissionBranchName;
	
	public String explanation;
	
	public BigDecimal authorizationCode;
	
	public String tstamp;
	
	public String rentType;

	public String displayReceiverLine1;
	
	public String displayReceiverLine2;
	

}
