package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * AccountActivityMobileOutput is the serialized object received from server response.
 * 
 *      
 */
public class AccountActivityMobileOutput extends BaseGsonOutput {

	public BigDecimal accountNumber;
	public BigDecimal amount;
	public BigDecimal balance;
	public BigDecimal branchNumber;
	public boolean canRedoTransaction;
	public String cicsTransId;
	public String creatorUserId;
	public String creditOrDebtor;
	/**
	 * date is numeric here while formattedDate holds the text form, both as received.
	 */
	public BigDecimal date;
	public String description;
	public String documentId;
	public String empty;
	public String formattedAmount;
	public String formattedDate;
	public String formattedTime;
	public String instanceId;
	public String itemValue;
	public String referenceId;
	public String tagCode;
	public String tagExplanation;
	
	
	/**
	 * Constructor
	 */
	public AccountActivityMobileOutput () {
		accountNumber = null;
		amount = null;
		balance = null;
		branchNumber = null;
		canRedoTransaction = false;
		cicsTransId = null;
		creatorUserId = null;
		creditOrDebtor = null;
		date = null;
		description = null;
		documentId = null;
		empty = null;
		formattedAmount = null;
		formattedDate = null;
		formattedTime = null;
		instanceId = null;
		itemValue = null;
		referenceId = null;
		tagCode = null;
		tagExplanation = null;
	}
}
