/*
 * Adds recipient, record and rent data to BaseTransactionConfirmOutput, with branch and account
 * numbers held as BigDecimal.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import java.math.BigDecimal;

public class QuickMoneyTransferNewRecordConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public String recordType;
	public String sendType;
	public String aliciAdiSoyadi;
	public String iban; 
	/**
	 * createRecord and rentPayment are primitives and start false when unset.
	 */
	public boolean createRecord;
	public String recordName;
	public boolean rentPayment;
	public String rentType;
	public String explanation;
	public BigDecimal branchNumber;
	public BigDecimal accountNumber;
	public TransAccountMobileOutput transactionListOutput;
	public String accountItemValue;
	RentTypeMobileOutput moneyTransfersRentTypeItem;
}
