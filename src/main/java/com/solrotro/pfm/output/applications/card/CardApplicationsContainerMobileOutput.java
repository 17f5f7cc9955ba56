package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationsContainerMobileOutput extends BaseGsonOutput {

	public boolean cardToCardApplicable;

	public CardToCardApplicationPreEntryMobileOutput cardToCardApplicationPreEntryMobileOutput;

	public CardApplicationsFullForm1MobileOutput cardApplicationsFullForm1MobileOutput;

	public boolean isCardToCardApplicable() {
		return cardToCardApplicable;
	}

	public CardToCardApplicationPreEntryMobileOutput getCardToCardApplicationPreEntryMobileOutput() {
		return cardToCardApplicationPreEntryMobileOutput;
	}

	public CardApplicationsFullForm1MobileOutput getCardApplicationsFullForm1MobileOutput() {
		return cardApplicationsFullForm1MobileOutput;
	}

}
