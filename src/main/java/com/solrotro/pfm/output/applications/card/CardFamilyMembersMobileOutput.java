package com.solrotro.pfm.output.applications.card;

public class CardFamilyMembersMobileOutput extends BaseCardFamilyMobileOutput {

	public String imagePath;

	public String cardDescription;

	public String eventId;

	public int howToType;

	public String getImagePath() {
		return imagePath;
	}

	public int getHowToType() {
		return howToType;
	}

	public String getEventId() {
		return eventId;
	}

	public String getCardDescription() {
		return cardDescription;
	}

}
