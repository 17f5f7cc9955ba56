package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardFamilyMembersMobileOutput extends BaseGsonOutput {

	public String cardFamilyName;

	public String imagePath;

	public String cardDescription;

	public String eventId;

	public String getCardFamilyName() {
		return cardFamilyName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getEventId() {
		return eventId;
	}

	public String getCardDescription() {
		return cardDescription;
	}

}
