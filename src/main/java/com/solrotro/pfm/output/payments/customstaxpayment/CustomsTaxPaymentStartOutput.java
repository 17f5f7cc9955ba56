/*
 * Holds the start data: card, account-list and combined account-card outputs, an availability
 * flag, and account, card, beyannameNo and hesap strings.
 */
package com.solrotro.pfm.output.payments.customstaxpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CustomsTaxPaymentStartOutput extends BaseGsonOutput {
	public TransCardMobileOutput cardOutput;
	public TransAccountMobileModelOutput accountListOutput;
	public AccountCardMobileContainerOutput accountCardContainer;
	/**
	 * A Boolean object rather than a primitive, so it can be null as well as true or false.
	 */
	public Boolean hasNoAvailableRecord;
	public String account;
	public String card;
	public String beyannameNo;

	public String hesap;
}
