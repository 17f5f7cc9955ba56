/*
 * Accounts available for a card debt payment, with a flag and a message for when none are
 * available.
 */
package com.solrotro.pfm.output.payments.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class CardDebtPaymentGetAccountsMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accounts;
	public boolean hasNoAvailableAccount;
	public String hasNoAvailableAccountMessage;

}
