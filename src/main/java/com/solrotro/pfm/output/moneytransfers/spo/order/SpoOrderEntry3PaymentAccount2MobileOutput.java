package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class SpoOrderEntry3PaymentAccount2MobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;

	public MoneyTransferCardSecurityMobileOutput moneyTransferCardSecurityMobileOutput;

}
