package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardToCardCompanionApplicationConfirmMobileInput extends BaseGsonInput {

	public String deliveryType;

	public String deliveryBranch;

	public String selectedAddress;

	public String selectedCreditCard;

	public String internettenAlisveris;

	public void setDeliveryType(String p0) {
		this.deliveryType = p0;
	}

	public void setDeliveryBranch(String p0) {
		this.deliveryBranch = p0;
	}

	public void setSelectedAddress(String p0) {
		this.selectedAddress = p0;
	}

	public void setSelectedCreditCard(String p0) {
		this.selectedCreditCard = p0;
	}

	public void setInternettenAlisveris(String p0) {
		this.internettenAlisveris = p0;
	}

}
