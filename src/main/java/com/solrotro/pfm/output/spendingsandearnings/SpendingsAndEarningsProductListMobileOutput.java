/*
 * Describes one product row: product type, number and encrypted number, account and card details,
 * a branch, in and out totals, and a transaction count. All fields are public with no validation,
 * so any of them may be null.
 */
package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SpendingsAndEarningsProductListMobileOutput extends BaseGsonOutput {

	public String productType;
	public String productNum;
	public String encryptedProductNum;
	public String accountName;
	public String accountType;
	public String accountKartonType;
	public String accountCategory;
	public String currency;
	public String accountCurrency;
	public BigDecimal totalIn;
	public BigDecimal totalOut;
	public BigDecimal transactionCount;
	public String cardName;
	public String cardOwnerName;
	public String formattedCardNum;
	public String branchName;
	public BigDecimal unitNum;
	public String itemValue;

}
