/*
 * Navigation page output carrying a transaction type set in the constructor, plus an optional
 * return URL.
 */
package com.solrotro.android.common.beans;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class TransactionTypeArg extends NavigationCommonBasePageOutput
{
	public String transactionType;
	public String activityNavigationUrltoReturn;
	
	public TransactionTypeArg(String transactionType)
	{
		super();
		this.transactionType = transactionType;
	}
}
