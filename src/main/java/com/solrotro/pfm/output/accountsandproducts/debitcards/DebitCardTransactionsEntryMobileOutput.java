package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DebitCardTransactionsEntryMobileOutput extends BaseGsonOutput {

	public List<String> termList;

	public DebitCardTransactionsModelMobileOutput containerData;

	public String rewardList;

	public String rewardText;

}
