package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardFamilyContainerMobileOutput extends BaseGsonOutput {

	public String cardFamilyMobileOutputList;

	public String getCardFamilyMobileOutputList() {
		return cardFamilyMobileOutputList;
	}

}
