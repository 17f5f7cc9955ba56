package com.solrotro.pfm.input.limit;

import com.solrotro.android.bean.BaseGsonInput;

public class CardLimitApplicationDetailMobileInput extends BaseGsonInput {

	public String itemValue;

	public CardLimitApplicationDetailMobileInput(String itemValue) {
		this.itemValue = itemValue;
	}

}
