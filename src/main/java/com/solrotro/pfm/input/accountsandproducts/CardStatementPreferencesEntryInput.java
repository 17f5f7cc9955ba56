package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardStatementPreferencesEntryInput extends BaseGsonInput {

	public String card;

	public void setCard(String p0) {
		this.card = p0;
	}

}
