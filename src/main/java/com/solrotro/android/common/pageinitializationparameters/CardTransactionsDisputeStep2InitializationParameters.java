package com.solrotro.android.common.pageinitializationparameters;


public class CardTransactionsDisputeStep2InitializationParameters extends NavigationCommonBasePageOutput {

	public String cardItemValue;

	public String disputeType;

	public boolean isFromContactUs;

}
