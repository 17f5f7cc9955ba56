package com.solrotro.input.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonInput;

public class BlockageAccountsEntryMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public void setAccountItemValue(String p0) {
		this.accountItemValue = p0;
	}

}
