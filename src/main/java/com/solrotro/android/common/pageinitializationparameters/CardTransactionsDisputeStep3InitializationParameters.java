package com.solrotro.android.common.pageinitializationparameters;


public class CardTransactionsDisputeStep3InitializationParameters extends NavigationCommonBasePageOutput {

	public boolean isFromContactUs;

}
