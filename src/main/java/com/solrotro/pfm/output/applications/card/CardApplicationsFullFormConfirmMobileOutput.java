package com.solrotro.pfm.output.applications.card;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class CardApplicationsFullFormConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public boolean nextPageExist;

	public CardApplicationFullFormShopAndMiles6MobileOutput nextPageOutput;

	public boolean isNextPageExist() {
		return nextPageExist;
	}

	public CardApplicationFullFormShopAndMiles6MobileOutput getNextPageOutput() {
		return nextPageOutput;
	}

}
