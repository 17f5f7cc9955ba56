package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardMainAccountTransactionEntryMobileOutput extends BaseGsonOutput {

	public String mainAccountNum;

	public String connectedAccounts;

}
