package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardTransactionsEntryMobileOutput extends BaseGsonOutput {

	public String termList;

	public String containerData;

	public String rewardList;

	public String rewardText;

}
