package com.solrotro.pfm.output.applications.card;

import java.util.List;

public class CardFamilyMobileOutput extends BaseCardFamilyMobileOutput {

	public String imagePath;

	public String cardDescription;

	public boolean commercialCard;

	public boolean supplementaryCard;

	public boolean virtualCard;

	public boolean moneyBonus;

	public List<CardFamilyMembersMobileOutput> cardFamilyMembersMobileOutputList;

	public boolean debitCard;

	public String getImagePath() {
		return imagePath;
	}

	public String getCardDescription() {
		return cardDescription;
	}

	public boolean isCommercialCard() {
		return commercialCard;
	}

	public boolean isSupplementaryCard() {
		return supplementaryCard;
	}

	public boolean isVirtualCard() {
		return virtualCard;
	}

	public boolean isMoneyBonus() {
		return moneyBonus;
	}

	public List<CardFamilyMembersMobileOutput> getCardFamilyMembersMobileOutputList() {
		return cardFamilyMembersMobileOutputList;
	}

	public boolean isDebitCard() {
		return debitCard;
	}

}
