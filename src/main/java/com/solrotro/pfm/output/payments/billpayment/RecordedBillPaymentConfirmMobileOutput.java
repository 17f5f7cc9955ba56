/*
 * Adds to the base confirmation output the commission amount and currency, a flag for showing the
 * commission page, and the accounts the commission can come from.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class RecordedBillPaymentConfirmMobileOutput extends
		BaseTransactionConfirmOutput {
	public java.math.BigDecimal commissionAmount;
	public String commissionCurrencyCode;
	public boolean showCommissionPage;
	public AccountCardMobileContainerOutput commissionAccounts;
}
