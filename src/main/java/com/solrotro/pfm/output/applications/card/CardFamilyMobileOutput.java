package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardFamilyMobileOutput extends BaseGsonOutput {

	public String cardFamilyName;

	public String imagePath;

	public String cardDescription;

	public boolean commercialCard;

	public int supplementaryCard;

	public int virtualCard;

	public boolean moneyBonus;

	public List<String> cardFamilyMembersMobileOutputList;

	public int debitCard;

	public String getCardFamilyName() {
		return cardFamilyName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getCardDescription() {
		return cardDescription;
	}

	public boolean isCommercialCard() {
		return commercialCard;
	}

	public int isSupplementaryCard() {
		return supplementaryCard;
	}

	public int isVirtualCard() {
		return virtualCard;
	}

	public boolean isMoneyBonus() {
		return moneyBonus;
	}

	public List<String> getCardFamilyMembersMobileOutputList() {
		return cardFamilyMembersMobileOutputList;
	}

	public int isDebitCard() {
		return debitCard;
	}

}
