/*
 * Holds one pending activity as plain public fields: three nested output objects and four strings,
 * with the transaction date and time kept as text. Unlike the package classes, it is not
 * Parcelable.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryItemOutput;

public class CardPendingProvisionActivityMobileOutput extends BaseGsonOutput {

	public CardActivityAmountMobileOutput amountInfo;

	public CardCurrentBillingcycleAmountInfoOutput amountInfoForIconColor;

	public PostponeTransactionEntryItemOutput postponeTransactionEntryItemMobileOutput;

	public String merchantName;

	public String merchantCity;

	public String information;

	public String transactionDateAndTime;
}
