package com.solrotro.pageinitializationparameters;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class CardApplicationPageInitilializationParameters extends NavigationCommonBasePageOutput {

	public String cardType;

	public CardApplicationPageInitilializationParameters(String cardType) {
		this.cardType = cardType;
	}

}
