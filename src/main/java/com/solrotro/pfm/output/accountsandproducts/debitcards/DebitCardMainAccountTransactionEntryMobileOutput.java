package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class DebitCardMainAccountTransactionEntryMobileOutput extends BaseGsonOutput {

	public String mainAccountNum;

	public AccountCardMobileContainerOutput connectedAccounts;

}
