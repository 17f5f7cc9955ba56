package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import java.util.List;

public class DebitCardTransactionsEntryMobileOutput extends BaseGsonOutput {

	public List<TagMobileOutput> termList;

	public DebitCardTransactionsModelMobileOutput containerData;

	public List<OutputMobileData> rewardList;

	public String rewardText;

}
