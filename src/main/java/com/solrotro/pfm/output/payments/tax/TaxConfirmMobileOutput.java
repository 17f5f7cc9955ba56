/*
 * Adds commission data to the shared confirmation output: a commission-page flag, the amount, and
 * the accounts to pay it from.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class TaxConfirmMobileOutput extends BaseTransactionConfirmOutput{

	public boolean commissionPage;
	public BigDecimal commAmount;

	public AccountCardMobileContainerOutput commissionAccounts;
}
