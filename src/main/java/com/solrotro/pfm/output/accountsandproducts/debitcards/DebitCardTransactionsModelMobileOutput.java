package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityMobileOutput;
import java.util.List;

public class DebitCardTransactionsModelMobileOutput extends BaseGsonOutput {

	public List<CardCurrentBillingCycleActivityMobileOutput> activityList;

}
