/*
 * Collects what a SWIFT transfer confirmation carries: sender and commission accounts, amount and
 * commission, receiver name, account and address details, transfer reason, record options, customs
 * declaration data, two limit-related numbers, send type and invoices. Dates are kept as strings
 * and amounts as BigDecimal.
 */
package com.solrotro.pfm.output.moneytransfers.swift.bean;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SwiftConfirmContentBean extends BaseGsonOutput {

	public TransAccountMobileOutput commissionAccountItem ;
	public BigDecimal amount;
	public BigDecimal commissionAmount;
	public String explanation ;
	public TransAccountMobileOutput senderAccountItem ;
	public String swiftOperationType ;
	public String	receiverNameSurname	;
	public String	receiverIbanCode	;
	public String	receiverBank		;
	public String	receiverBranch		;
	public String	receiverSwiftCode	;
	public String	receiverCountry		;
	public String	receiverCity		;
	public String	receiverAddress		;
	public String	receiverAccount		;
	public String reasonOfTransfer		;
	/**
	 * createRecord and hasMultipleRecords start false and change only when a caller sets them.
	 */
	public boolean createRecord = false;
	public String createRecordName;
	public String processDate ;
	public String customsDeclarationNo;
	public String customsDeclarationDate;
	public String numberDetailForUnderLimit;
	public String cardNumberForUpperLimit;
	public boolean hasMultipleRecords = false;
	public String swiftSendType;
	/**
	 * Unlike every other field, invoiceList starts as an empty list, so callers can add invoices
	 * without first creating one.
	 */
	public ArrayList <SwiftInvoiceBean> invoiceList = new ArrayList<SwiftInvoiceBean>();

}
