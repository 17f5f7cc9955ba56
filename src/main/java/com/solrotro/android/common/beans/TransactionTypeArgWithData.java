/*
 * Adds an untyped data payload, null until set, to a transaction type argument.
 */
package com.solrotro.android.common.beans;

public class TransactionTypeArgWithData extends TransactionTypeArg
{
	public Object data;
	
	public TransactionTypeArgWithData(String paymentType)
	{
		super(paymentType);
	}
}
