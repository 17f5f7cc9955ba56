package com.solrotro.pageinitializationparameters;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;

public class DebitPrepaidComparisionPageOutput extends NavigationCommonBasePageOutput {

	public boolean isTrial;

	public boolean isPrepaidCard;

	public TransPrepaidCardMobileOutput prepaidCardParam;

	public CardListMobileOutput atmCardParam;

	public boolean isFromRGADashboard;

}
