/*
 * Supplies a payment entry screen with only an account and card container and a
 * no-available-account flag, which defaults to false.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class OgsPaymentEntryMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountsAndCardsContainer;
	
	public boolean hasNoAvailableAccount = false;
}
