/*
 * Holds one standing payment corporate record: order sequence number and type, active indicator,
 * amount, currency, frequency and payment day, debtor account and card text, receiver account and
 * name, and several preformatted texts for date, amount and payment type.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import java.math.BigDecimal;

public class StandingPaymentCorporateRecordMobileOutput extends CorporateCommonTransfersMobileOutput {

	/**
	 * The field name is used exactly as spelled here.
	 */
	public BigDecimal orderSeqenceNumber;
	
	public BigDecimal orderType;
	
	public String activeIndicator;
	
	public BigDecimal amount;
	
	public String currencyCode;

	public String paymentFrequency;
	
	public String headerExplanation;

	public BigDecimal authorizationCode;
	
	public BigDecimal debtorAccount;

	public String debtorAccountPriority;
	
	public BigDecimal debtorBranch;
	
	public String debtorCreditCardText;
	
	public String debtorIban;
	
	/**
	 * Unlike the string dates in the other records, this expiry date is a BigDecimal, so its
	 * encoding is not visible from this class.
	 */
	public BigDecimal expireDate;
	
	public String ownAccountFlag;
	
	public BigDecimal receiverAccount;
	
	public String receiverName;
	
	public String receiverSurname;
	
	public BigDecimal receiverBranch;
	
	public String receiverIban;
	
	public String debitExplanationText;

	public String paymentDay;

	public String operationType;

	public String paymentType;

	public String receiverIbanFlag;

	/**
	 * A single combined display text, kept beside the separate paymentType and operationType
	 * strings.
	 */
	public String paymentAndOperationTypeText;

	public String rentType;

	/**
	 * A string form of the receiver account, alongside the BigDecimal receiverAccount above.
	 */
	public String receiverAccountForEft;

	public String dateDisplayText;

	public String amountDisplayText;

	public String displayReceiverLine1;

	public String displayReceiverLine2;
	

}
