package com.solrotro.input.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;

public class AccretionAccountCheckMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public void setAccountItemValue(String p0) {
		this.accountItemValue = p0;
	}

}
