package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.AllCardsAccountsSummaryMobileModelOutput;

public class CardTransactionsDisputeCancelPageInitializationParameters extends NavigationCommonBasePageOutput {

	public AllCardsAccountsSummaryMobileModelOutput cardDisputeItem;

	public boolean isFromContactUs;

}
