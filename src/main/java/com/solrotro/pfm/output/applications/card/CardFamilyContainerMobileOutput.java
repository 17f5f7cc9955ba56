package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardFamilyContainerMobileOutput extends BaseGsonOutput {

	public List<CardFamilyMobileOutput> cardFamilyMobileOutputList;

	public List<CardFamilyMobileOutput> getCardFamilyMobileOutputList() {
		return cardFamilyMobileOutputList;
	}

}
