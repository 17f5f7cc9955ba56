package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;

public class DebitCardOperationsPageInitializationParameters extends NavigationCommonBasePageOutput {

	public CardListMobileOutput selectedCard;

	public DebitCardOperationsPageInitializationParameters(CardListMobileOutput selectedCard) {
		this.selectedCard = selectedCard;
	}

}
