package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardToCardApplicationMobileInput extends BaseGsonInput {

	public String cardApplicationOption;

	public String selectedCreditCard;

	public void setCardApplicationOption(String p0) {
		this.cardApplicationOption = p0;
	}

	public void setSelectedCreditCard(String p0) {
		this.selectedCreditCard = p0;
	}

}
