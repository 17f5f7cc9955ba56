package com.solrotro.pfm.output.moneytransfers.spo.change;

import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class SpoChangeEntry3MobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer1;

	public MoneyTransferCardSecurityMobileOutput moneyTransferCardSecurityMobileOutput;

	public int cardSecurityCreatingAccountSelectorIndex;

	public AccountCardMobileContainerOutput accountCardContainer2;

	public AccountCardMobileContainerOutput accountCardContainer3;

}
