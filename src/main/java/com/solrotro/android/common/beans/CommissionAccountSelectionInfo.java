/*
 * Holds the inputs for choosing a commission account: the transaction's type and amounts, the
 * first account's value and currency, and commission details. The three constructors fill only the
 * transaction part; the commission currency, amount and account container are left null for
 * callers to set afterwards.
 */
package com.solrotro.android.common.beans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class CommissionAccountSelectionInfo extends BaseOutputBean
{

	public String transactionType;
	public BigDecimal transCreditAmount;
	public BigDecimal transAmount;
	public String firstAccountCurrency;
	public String firstAccountItemValue;
	public String accountComponentTitle;
	public String commissionCurrency;
	public BigDecimal commissionAmount;
	public AccountCardMobileContainerOutput commissionAccounts;

	/**
	 * Note the order: the item value comes fourth and the currency fifth, the reverse of the field
	 * order; the title stays null.
	 */
	public CommissionAccountSelectionInfo(String transactionType, BigDecimal transCreditAmount, BigDecimal transAmount,
			String firstAccountItemValue, String firstAccountCurrency)
	{
		this.transactionType = transactionType;
		this.transCreditAmount = transCreditAmount;
		this.transAmount = transAmount;
		this.firstAccountCurrency = firstAccountCurrency;
		this.firstAccountItemValue = firstAccountItemValue;
	}

	public CommissionAccountSelectionInfo(String transactionType, BigDecimal transCreditAmount, BigDecimal transAmount,
			String firstAccountItemValue, String firstAccountCurrency, String accountComponentTitle)
	{
		this.transactionType = transactionType;
		this.transCreditAmount = transCreditAmount;
		this.transAmount = transAmount;
		this.firstAccountCurrency = firstAccountCurrency;
		this.firstAccountItemValue = firstAccountItemValue;
		this.accountComponentTitle = accountComponentTitle;
	}

	/**
	 * Leaves the first account's value, currency and the title null.
	 */
	public CommissionAccountSelectionInfo(String transactionType, BigDecimal transCreditAmount, BigDecimal transAmount)
	{
		this.transactionType = transactionType;
		this.transCreditAmount = transCreditAmount;
		this.transAmount = transAmount;
	}
}
