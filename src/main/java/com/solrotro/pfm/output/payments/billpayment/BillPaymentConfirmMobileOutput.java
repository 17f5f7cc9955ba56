/*
 * Extends the shared transaction confirm output with commission data: the amount, its currency
 * code, a flag for showing a commission page, and an account and card container.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class BillPaymentConfirmMobileOutput extends BaseTransactionConfirmOutput{
	
	public BigDecimal commissionAmount;
	public String commissionCurrencyCode;
	public boolean showCommissionPage;
	public AccountCardMobileContainerOutput commissionAccounts;
}
