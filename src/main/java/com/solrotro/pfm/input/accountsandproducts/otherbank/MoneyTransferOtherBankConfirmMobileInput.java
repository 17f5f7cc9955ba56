package com.solrotro.pfm.input.accountsandproducts.otherbank;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferOtherBankConfirmMobileInput extends BaseGsonInput {

	public boolean badgeWithAnimationOrNot;

	public String rentType;

	public boolean hasProcessEFT;

	public void setBadgeWithAnimationOrNot(boolean p0) {
		this.badgeWithAnimationOrNot = p0;
	}

	public void setRentType(String p0) {
		this.rentType = p0;
	}

	public void setHasProcessEFT(boolean p0) {
		this.hasProcessEFT = p0;
	}

	public boolean getHasProcessEFT() {
		return hasProcessEFT;
	}

}
