/*
 * One row of the transfer history or upcoming list. It holds the receiver's and sender's bank,
 * branch, account, IBAN and phone details, plus amount, currency, commission, status, type and
 * reference values. The date comes both as a BigDecimal and as formatted text.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MoneyTransferUpcomingHistoryListMobileOutput extends BaseGsonOutput
{ 
    public String dataType;

	public BigDecimal orderSeqNum;
	
	public String txnReferenceId;
	
	public String credCityName;
	
	public BigDecimal credCityCode;
	
	public String statusText;
	
	public String instanceId;
	
	public String itemValue;
	
	public BigDecimal credBank;
	
	public String credBankName;
	
	/**
	 * The flag is kept as text, not as a boolean.
	 */
	public String credIbanFlag;
	
	public String credIban;
	
	public BigDecimal credBranchNum;
	
	public String credBranchName;
	
	public BigDecimal credAccountNum;
	
	public BigDecimal credPhoneNum;
	
	public String credName;
	
	public BigDecimal debtBranchNum;
	
	public String debtBranchName;
	
	public BigDecimal debtAccountNum;
	
	public String debtCardNum;
	
	public String debtIbanNumber;
	
	public BigDecimal debtPhoneNum;
	
	public String rentType;
	
	public BigDecimal amount;
	
	public String currencyCode;
	
	public String explanation;
	
	public BigDecimal referenceNum;
	
	public String credAccount;
	
	public String trxType;
	
	public String trxStatu;
	
	/**
	 * The raw date is a number; formattedDate carries the text form.
	 */
	public BigDecimal trxDate;
	
	public BigDecimal commission;
	
	public String formattedDate;
	
	public String processName;
}
