package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class LimitIncreaseMobileInput extends BaseGsonInput {

	public String card;

	public boolean evergreenActive;

	public void setCard(String p0) {
		this.card = p0;
	}

	public void setEvergreenActive(boolean p0) {
		this.evergreenActive = p0;
	}

}
