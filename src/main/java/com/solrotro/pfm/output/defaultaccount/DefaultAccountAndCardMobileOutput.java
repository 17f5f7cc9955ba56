package com.solrotro.pfm.output.defaultaccount;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class DefaultAccountAndCardMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountList;

	public AccountCardMobileContainerOutput accountListUSD;

	public AccountCardMobileContainerOutput accountListEUR;

	public AccountCardMobileContainerOutput accountListGBP;

	public AccountCardMobileContainerOutput creditCardList;

	public String noDataMessage;

	public String infoMessage;

}
