/*
 * Describes one record row: operation and status text, debit and credit party details, amount as
 * BigDecimal plus amountFormatted, and references such as bankReference.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SwiftRecordsListMobileOutput extends BaseGsonOutput {

	public String		operationCode;
	public String		operationType;
	public String		statusText;
	public String		debitUnitName;
	public BigDecimal	sequenceNum;
	public BigDecimal	entryDate;
	public BigDecimal	debitUnitNum;
	public String		beneficiaryInfo;
	public String		bankReference;
	public BigDecimal	debitAccountNum;
	public BigDecimal	amount;
	public String		amountFormatted;
	public String		currencyCode;
	public String 		creditBankName;
	public String 		creditBankBic;
	public String 		creditAccount;
	public String 		costOwner;
	public String 		creditBankAddr2;
	public String 		creditorName;
	public BigDecimal	recordSeqNum;
	public String		dueValueDate;
	public String		firmReference;

	/**
	 * A display string kept apart from paymentDate, a BigDecimal; entryDate is also a BigDecimal
	 * while dueValueDate is already a String.
	 */
	public String		paymentDateFormatted;

	public String 		itemValue;
	public BigDecimal 	paymentDate;
}
